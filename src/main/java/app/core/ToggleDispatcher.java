package app.core;

public class ToggleDispatcher {
    /** The widget a ThresholdActionHandler's confirm dialog is shown over; nothing sets it yet. */
    public Widget dialogHandler;
}
