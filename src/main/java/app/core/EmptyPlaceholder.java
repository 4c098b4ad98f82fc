/*
 * Holds one shared Vector32, created once at class load.
 */
package app.core;

public final class EmptyPlaceholder extends WidgetBase2 {
    public static final Vector32 INSTANCE = new Vector32();
}
