/*
 * Holds one static DEFAULT slot, which starts as null.
 */
package app.core;

public class IconStyle {
    public static IconStyle DEFAULT;
}
