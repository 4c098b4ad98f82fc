package app.core;

/**
 * Told when the app moves to the background (true) or back to the foreground (false).
 */
public interface AppLifecycleListener {
    void interphone(boolean background);
}
