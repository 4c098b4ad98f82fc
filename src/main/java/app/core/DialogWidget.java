package app.core;

/**
 * A widget shown as a dialog that Enter closes with its result code (KeyDispatcher kind 0).
 * Nothing sets the code yet, so it closes with 0.
 */
public class DialogWidget extends Widget {
    /** The code the dialog closes with. */
    public int resultCode;
}
