/*
 * On any change of system UI visibility, posts a kind-12 TaskRunner9 wrapping this listener to the
 * activity's main handler. The visibility value itself is not used.
 */
package app.core;

import android.view.View;

import eu.garrivo.client.AndroidLauncher;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final ActivityHost activity;

    public SystemUiVisibilityListener(final AndroidLauncher launcher) {
        super();
        this.activity = launcher;
    }

    @Override
    public final void onSystemUiVisibilityChange(final int visibility) {
        ((GameActivity)this.activity).mainHandler.post(new TaskRunner9(12, this));
    }
}
