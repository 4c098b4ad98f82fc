package app.core;

import android.os.Bundle;

/**
 * Keeps an AppCompat-style activity's state under "androidx:appcompat"; the activity keeps nothing
 * of its own there, so the bundle is empty.
 */
public final class ActivityCallback implements StateProvider {
    public final BaseActivity activity;

    public ActivityCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Bundle saveState() {
        return new Bundle();
    }
}
