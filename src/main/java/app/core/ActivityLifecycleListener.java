/*
 * Relays the application's pause and dispose to the game activity's own lifecycle object; resume
 * forwards nothing.
 */
package app.core;

/**
 * Follows the application's pause and dispose for the activity's audio (kind 0).
 */
public final class ActivityLifecycleListener implements Lifecycle {
    public final GameActivity activity;
    public final int kind;

    public ActivityLifecycleListener(GameActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void pause() {
        this.activity.lifecycle.pause();
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void dispose() {
        // The activity's lifecycle field must still be set when dispose arrives, since it is
        // dereferenced directly.
        this.activity.lifecycle.dispose();
    }
}
