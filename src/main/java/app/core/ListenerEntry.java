package app.core;

/**
 * An app's listener for the process moving between background and foreground; the tracker
 * tells the app's connectivity notifier when the process comes to the foreground.
 */
public final class ListenerEntry {
    public final FirebaseApp app;

    public ListenerEntry(FirebaseApp app) {
        this.app = app;
    }
}
