package app.core;

public class ArrayUtils {
    /** The array with the item added last (CompatHelpers.appendToArray). */
    public static Object append(Object array, ItemBinder item, Class type) {
        return CompatHelpers.appendToArray((Object[]) array, item, type);
    }
}
