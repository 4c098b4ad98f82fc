package app.core;

import android.graphics.Rect;
import android.transition.Transition;

/**
 * Gives a transition a fixed epicenter. Kind 0 always returns the rect; kind 1 returns null while
 * the rect is unset or empty, so the transition picks its own.
 */
public final class RectEpicenterCallback extends Transition.EpicenterCallback {
    public final Rect rect;
    public final int kind;

    public RectEpicenterCallback(Rect rect, int kind) {
        this.rect = rect;
        this.kind = kind;
    }

    @Override
    public Rect onGetEpicenter(Transition transition) {
        if (this.kind != 0 && (this.rect == null || this.rect.isEmpty())) {
            return null;
        }
        return this.rect;
    }
}
