/*
 * Holds a view through a weak reference and forwards animation settings to the view's property
 * animator. Every call does nothing once the view has been collected, and the holder does not keep
 * the view alive.
 */
package app.core;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewAnimatorHolder {
    public final WeakReference<View> viewRef;

    public ViewAnimatorHolder(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public final void cancelAnimation() {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    public final void setAnimationListener(StateListener stateListener) {
        View view = this.viewRef.get();
        if (view != null) {
            if (stateListener != null) {
                // Passes the holder, the listener and the view to AnimatorCallbacks; a null
                // listener clears any listener already set.
                view.animate().setListener(new AnimatorCallbacks(this, stateListener, view, 0));
            } else {
                view.animate().setListener(null);
            }
        }
    }

    public final void setAnimationDuration(long duration) {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().setDuration(duration);
        }
    }

    public final void setTranslationY(float translationY) {
        View view = this.viewRef.get();
        if (view != null) {
            // The property animator starts on its own on the next frame, using the duration set
            // before this call.
            view.animate().translationY(translationY);
        }
    }

    public final void setAnimationAlpha(float alpha) {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().alpha(alpha);
        }
    }
}
