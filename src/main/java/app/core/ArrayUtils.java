package app.core;

public class ArrayUtils {
    public static Object append(Object arg0, ItemBinder arg1, Class arg2) {
        return null;
    }
}
