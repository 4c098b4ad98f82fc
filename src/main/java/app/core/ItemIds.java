package app.core;

public class ItemIds {
    public static short baseId(short arg0) {
        return 0;
    }
}
