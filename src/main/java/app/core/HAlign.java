/*
 * Three horizontal alignments, with ordinals 0 for LEFT, 1 for CENTER and 2 for RIGHT.
 */
package app.core;

public enum HAlign {
    LEFT,
    CENTER,
    RIGHT;
}
