/*
 * Forwards Clock's start and stop hooks to a wrapped Animatable, and kind decides how: kind 0
 * calls the Animatable methods directly, while any other kind first casts the same object to
 * TintTarget.
 */
package app.core;

import android.graphics.drawable.Animatable;

public final class AnimatableController extends Clock {

    public final int kind;
    public final Animatable animatable;

    public AnimatableController(Animatable animatable, int kind) {
        this.kind = kind;
        this.animatable = animatable;
    }

    @Override
    public final void stop2() {
        int i = kind;
        Animatable animatable = this.animatable;
        switch (i) {
            case 0:
                animatable.stop();
                return;
            default:
                ((TintTarget) animatable).stop();
                return;
        }
    }

    @Override
    public final void start3() {
        int i = kind;
        Animatable animatable = this.animatable;
        switch (i) {
            case 0:
                animatable.start();
                return;
            default:
                ((TintTarget) animatable).start();
                return;
        }
    }
}
