/*
 * Single shared lifecycle owner that counts resumes and drives a LifecycleRegistry. When the
 * resume count goes from 0 to 1, it sends ON_RESUME if the owner is paused. Otherwise it cancels
 * the pending delayed pause on the handler.
 */
package app.core;

import android.os.Handler;

public final class LifecycleHolder implements LifecycleOwner {
    public static final LifecycleHolder INSTANCE = new LifecycleHolder();
    public int resumedCount;
    public Handler handler;
    public int startedCount;
    /**
     * Both start true, so the first resume sends ON_RESUME.
     */
    public boolean paused = true;
    public boolean stopped = true;
    public final androidx.lifecycle.LifecycleRegistry registry = new androidx.lifecycle.LifecycleRegistry(this);
    public final DeferredAction10 delayedPause = new DeferredAction10(6, this);
    public final LifecycleInitListener initListener = new LifecycleInitListener(this);

    @Override
    public final androidx.lifecycle.LifecycleRegistry getLifecycle() {
        return registry;
    }

    public final void onResumed() {
        // Only the first of overlapping resumes acts; later ones only raise the count.
        if (++resumedCount == 1) {
            if (paused) {
                registry.handleLifecycleEvent(LifecycleEvent.ON_RESUME);
                paused = false;
            } else {
                // A pause is still pending; cancel it
                Handler handler = this.handler;
                // The handler must be set before a resume can reach this branch.
                GameDataKt.checkNotNullNoMsg(handler);
                handler.removeCallbacks(delayedPause);
            }
        }

    }
}
