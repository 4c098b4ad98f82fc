package app.core;

/**
 * The order of the constants sets their ordinal values: 0, 1 and 2.
 */
public enum Platform {
    Desktop,
    Android,
    IOS
}
