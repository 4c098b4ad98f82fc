/*
 * Keeps PREFORMATTED as a writable static int, starting at 0.
 */
package app.core;

public class TextAttribute {
    public static int PREFORMATTED;
}
