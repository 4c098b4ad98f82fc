package app.core;

/**
 * Where an item sits in the height of its line: at the top, in the middle, at the bottom, or
 * stretched to fill it (the line builders switch on these ordinals).
 */
public enum VerticalAlignment {
    TOP,
    MIDDLE,
    BOTTOM,
    FILL
}
