package app.core;

/**
 * Tells whether the device's fonts can draw an emoji; the emoji helper asks it before replacing
 * text with an emoji span.
 */
public interface SupportSource {
}
