package app.core;

import androidx.activity.Kq;

/**
 * Undoes one subscription on its owner.
 */
public final class CancelHandle implements Cancellable {
    public final Kq owner;
    public final BackHandler subscription;

    public CancelHandle(Kq kq, BackHandler subscription) {
        this.owner = kq;
        this.subscription = subscription;
    }

    @Override
    public final void cancel() {
        Kq kq = this.owner;
        // The owner's current subscription is cleared only when it is this one.
        kq.coM6.remove(this.subscription);
        if (GameDataKt.equalsNullable(kq.To1, this.subscription)) {
            kq.To1 = null;
        }
        this.subscription.cancellables.remove(this);
        // The callback is cleared after it runs, so a second cancel does not run it again.
        Resettable2 changeCallback = this.subscription.changeCallback;
        if (changeCallback != null) {
            changeCallback.getPayload();
        }
        this.subscription.changeCallback = null;
    }
}
