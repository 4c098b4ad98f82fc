package app.core;

/** How a number pattern is used: compact patterns ("0K") take the compact exponent. */
public enum PatternMode {
    STANDARD,
    COMPACT
}
