package app.core;

public class ItemCatalog {
    public static short typeIdOf(short arg0) {
        return 0;
    }
}
