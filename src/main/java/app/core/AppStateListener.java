package app.core;

/**
 * Told when the app's state is torn down and when it falls idle (AppHelper is one).
 */
public interface AppStateListener {
    void onDispose();

    void onIdle();
}
