package app.core;

import android.graphics.drawable.Drawable;

/**
 * Put in place of a child drawable's callback while its attributes are set: invalidations are
 * swallowed, scheduling goes on to the child's own callback, held in wrapped.
 */
public final class BlockingCallback implements Drawable.Callback {
    public Object wrapped;

    @Override
    public void invalidateDrawable(Drawable who) {
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        if (wrapped != null) {
            ((Drawable.Callback) wrapped).scheduleDrawable(who, what, when);
        }
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        if (wrapped != null) {
            ((Drawable.Callback) wrapped).unscheduleDrawable(who, what);
        }
    }
}
