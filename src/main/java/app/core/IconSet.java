/*
 * frameIndex ignores both arguments and returns null; shared starts as null.
 */
package app.core;

public class IconSet {
    public static Object shared;

    public static Object frameIndex(byte arg0, short arg1) {
        return null;
    }
}
