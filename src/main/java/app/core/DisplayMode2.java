/*
 * Declares two constants, INLINE and BLOCK, with ordinals 0 and 1.
 */
package app.core;

public enum DisplayMode2 {
    INLINE, BLOCK
}
