package app.core;

/**
 * Shows a message on the login screen, run on the game thread: the status text, and the progress
 * bar set to ratio. A negative ratio (callers pass -1) means there is no progress value, so the
 * bar is marked indeterminate instead.
 */
public final class ShowMessageTask implements Runnable {
    public final LoginScreen screen;
    public final String message;
    public final float ratio;

    public ShowMessageTask(LoginScreen screen, String message, float ratio) {
        this.screen = screen;
        this.message = message;
        this.ratio = ratio;
    }

    @Override
    public void run() {
        this.screen.statusText.setText(this.message);
        if (this.ratio >= 0.0F) {
            this.screen.spacer.setProgress(this.ratio);
        } else {
            this.screen.spacer.states.setEnabled(ProgressView.INDETERMINATE, true);
        }
    }
}
