package app.core;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

/**
 * A predictive-back callback made by BackCallbackFactory: hands each stage of the back gesture
 * on to its own function (started and progressed get the platform BackEvent).
 */
public final class BackAnimationCallback implements OnBackAnimationCallback {
    public final ValueFunction onBackStarted;
    public final ValueFunction onBackProgressed;
    public final ValueSource3 onBackInvoked;
    public final ValueSource3 onBackCancelled;

    public BackAnimationCallback(ValueFunction onBackStarted, ValueFunction onBackProgressed, ValueSource3 onBackInvoked, ValueSource3 onBackCancelled) {
        this.onBackStarted = onBackStarted;
        this.onBackProgressed = onBackProgressed;
        this.onBackInvoked = onBackInvoked;
        this.onBackCancelled = onBackCancelled;
    }

    @Override
    public void onBackStarted(BackEvent backEvent) {
        this.onBackStarted.evaluate(backEvent);
    }

    @Override
    public void onBackProgressed(BackEvent backEvent) {
        this.onBackProgressed.evaluate(backEvent);
    }

    @Override
    public void onBackInvoked() {
        this.onBackInvoked.getPayload();
    }

    @Override
    public void onBackCancelled() {
        this.onBackCancelled.getPayload();
    }
}
