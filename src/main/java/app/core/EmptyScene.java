package app.core;

/**
 * Adds nothing to ResettableState3; it is only a distinct final subtype.
 */
public final class EmptyScene extends ResettableState3 {
}
