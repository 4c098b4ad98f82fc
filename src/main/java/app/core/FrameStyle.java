package app.core;

/**
 * The frame drawn around a slot: its line thickness, in pixels.
 */
public final class FrameStyle {
    /** The frame line's thickness; 1 unless a screen sets another. */
    public float thickness = 1.0F;
}
