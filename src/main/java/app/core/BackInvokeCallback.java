package app.core;

import android.window.OnBackInvokedCallback;

public final class BackInvokeCallback implements OnBackInvokedCallback {
    public final TaggedHolder owner;

    public BackInvokeCallback(TaggedHolder owner) {
        this.owner = owner;
    }

    /**
     * owner.tertiary must be a Session2. Without a backHandler the gesture is ignored.
     */
    @Override
    public final void onBackInvoked() {
        Object holder = this.owner.tertiary;
        if (((Session2) holder).backHandler != null) {
            ((Session2) holder).backHandler.handle(4);
        }
    }
}
