package app.core;

/** Variant whose event handler does nothing. */
public final class NoOpListener extends CardPanel {

    /**
     * The CardPanel handler is not called, so events stop here.
     */
    @Override
    public final void handleEvent(SharedLoggerContract event) {
        /* Do nothing. */
    }
}
