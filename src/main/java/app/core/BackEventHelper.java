/*
 * Singleton helper around android.window.BackEvent. Each getter passes the event to
 * GameDataKt.checkNotNullParam before it reads the touch position, progress or swipe edge.
 * createBackEvent builds an event from the same four values, in the order touch X, touch Y,
 * progress, swipe edge.
 */
package app.core;

import android.window.BackEvent;

public final class BackEventHelper {
    public static final BackEventHelper INSTANCE = new BackEventHelper();

    public final float getTouchY(BackEvent backEvent) {
        GameDataKt.checkNotNullParam(backEvent, "backEvent");
        return backEvent.getTouchY();
    }

    public final BackEvent createBackEvent(float touchX, float touchY, float progress, int swipeEdge) {
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }

    public final int getSwipeEdge(BackEvent backEvent) {
        GameDataKt.checkNotNullParam(backEvent, "backEvent");
        return backEvent.getSwipeEdge();
    }

    public final float getTouchX(BackEvent backEvent) {
        GameDataKt.checkNotNullParam(backEvent, "backEvent");
        return backEvent.getTouchX();
    }

    public final float getProgress(BackEvent backEvent) {
        GameDataKt.checkNotNullParam(backEvent, "backEvent");
        return backEvent.getProgress();
    }
}
