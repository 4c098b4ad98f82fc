package app.core;

/**
 * The button and axis layout shared by every Android game controller.
 */
public final class InputMapping {
    /** The one mapping, made on first use. */
    public static InputMapping instance;
}
