package app.core;

/**
 * The game loop's timing, read by the login screen for the horizontal offset it places its
 * section panel at.
 */
public final class ClientTiming {

    /** The horizontal offset, in pixels. */
    public float offset;
}
