package app.core;

import android.window.OnBackInvokedCallback;

public final class BackInvokeCallback implements OnBackInvokedCallback {
    public final TaggedHolder owner;

    public BackInvokeCallback(TaggedHolder owner) {
        this.owner = owner;
    }

    /**
     * owner.tertiary must be a AndroidInput. Without a backHandler the gesture is ignored.
     */
    @Override
    public final void onBackInvoked() {
        Object holder = this.owner.tertiary;
        if (((AndroidInput) holder).backHandler != null) {
            ((AndroidInput) holder).backHandler.handle(4);
        }
    }
}
