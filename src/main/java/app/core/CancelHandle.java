/*
 * Cancellable that detaches one BackHandler from an OnBackPressedDispatcher. cancel() drops it
 * from the dispatcher's callbacks and clears the in-progress callback when it is this handler. It
 * then removes this handle from the handler's cancellables, and runs and clears the
 * changeCallback.
 */
package app.core;

import androidx.activity.OnBackPressedDispatcher;

public final class CancelHandle implements Cancellable {
    public final OnBackPressedDispatcher owner;
    public final BackHandler subscription;

    public CancelHandle(OnBackPressedDispatcher kq, BackHandler subscription) {
        this.owner = kq;
        this.subscription = subscription;
    }

    @Override
    public final void cancel() {
        OnBackPressedDispatcher kq = this.owner;
        kq.onBackPressedCallbacks.remove(this.subscription);
        if (GameDataKt.equalsNullable(kq.inProgressCallback, this.subscription)) {
            kq.inProgressCallback = null;
        }
        this.subscription.cancellables.remove(this);
        Resettable2 changeCallback = this.subscription.changeCallback;
        if (changeCallback != null) {
            // The result of getPayload is discarded; the field below is cleared whether or not a
            // callback was present.
            changeCallback.getPayload();
        }
        this.subscription.changeCallback = null;
    }
}
