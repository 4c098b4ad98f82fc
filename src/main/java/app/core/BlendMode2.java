/*
 * Two blend choices: no blending or alpha blending.
 */
package app.core;

public enum BlendMode2 {
    NONE,
    ALPHA
}
