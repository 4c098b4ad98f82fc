package app.core;

/**
 * Enables two buttons that were shown disabled, once its delay has passed (the release warning's
 * two choices, so that neither is pressed by accident). Kind 0 is the only one the code makes.
 */
public final class ButtonToggler implements Runnable {
    public final Button3 first;
    public final Button3 second;
    public final int kind;

    public ButtonToggler(Button3 first, Button3 second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.first.setEnabled(true);
        this.second.setEnabled(true);
    }
}
