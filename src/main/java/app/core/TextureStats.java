/*
 * Holds one static lookup, describe, which always returns null rather than text.
 */
package app.core;

public class TextureStats {
    public static String describe() {
        return null;
    }
}
