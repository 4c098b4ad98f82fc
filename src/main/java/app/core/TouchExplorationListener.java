/*
 * Reacts to touch-exploration changes by setting the accessibility importance of a FadeView's end
 * icon, and compares listeners by their delegate.
 */
package app.core;

import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import java.util.WeakHashMap;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final EndIconDelegate target;

    public TouchExplorationListener(EndIconDelegate delegate) {
        this.target = delegate;
    }

    /**
     * Equality and the hash follow the target delegate, so two listeners built for the same
     * delegate compare equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TouchExplorationListener)) {
            return false;
        } else {
            // When both listeners hold the same delegate reference, equals is never called.
            if (this.target != ((TouchExplorationListener) other).target) {
                if (!this.target.equals(((TouchExplorationListener) other).target)) {
                    return false;
                }
            }

            return true;
        }
    }

    @Override
    public final int hashCode() {
        return this.target.hashCode();
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        // The delegate must be a FadeView, or this cast throws ClassCastException.
        FadeView view = (FadeView) this.target;
        TextView textView = view.textView;
        // Only a text view with input type 0 (InputType.TYPE_NULL) is handled. With exploration
        // on, importance 2 (NO) hides the end icon from accessibility services; with it off, 1
        // (YES) exposes it.
        if (textView != null && textView.getInputType() == 0) {
            int importance = enabled ? 2 : 1;
            WeakHashMap weakHashMap = ViewHelper.sViewPropertyCache;
            view.endIconView.setImportantForAccessibility(importance);
        }
    }
}
