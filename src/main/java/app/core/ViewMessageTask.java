package app.core;

/**
 * Shows a message on the app's view from the UI thread (AuthStage posts it when a login is
 * refused). Kind 2, the one the code uses, shows it as an error.
 */
public final class ViewMessageTask implements Runnable {
    public final App view;
    public final String message;
    public final int kind;

    public ViewMessageTask(App view, String message, int kind) {
        this.view = view;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            view.showToast(message);
        } else {
            view.showMessage(message);
        }
    }
}
