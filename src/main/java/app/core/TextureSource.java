/*
 * Enum with two constants, Pixmap and Custom, in that ordinal order.
 */
package app.core;

public enum TextureSource {
    Pixmap,
    Custom
}
