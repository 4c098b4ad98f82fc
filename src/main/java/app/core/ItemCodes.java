package app.core;

public class ItemCodes {
    public static short toCode(short arg0) {
        return 0;
    }
}
