/*
 * Three text decoration styles: none, underline and line-through.
 */
package app.core;

public enum TextDecoration {
    NONE,
    UNDERLINE,
    LINE_THROUGH
}
