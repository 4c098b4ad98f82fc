/*
 * An animation callback whose kind selects the target type: 0 is an ActionModePopupRunnable, 1 an
 * AppCompatWindowDelegate, and anything else an ActionModeCallbackWrapper. start makes the action
 * bar context view visible. For kinds 0 and 1, end restores alpha and clears the animator; for
 * other kinds it tears the action mode view down.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import java.util.WeakHashMap;

public final class TransitionAction extends CallbackBase {
    public final int kind;
    /**
     * The target must be of the type that matches kind, or the casts in start and end throw
     * ClassCastException.
     */
    public final Object target;

    public TransitionAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void end() {
        switch (kind) {
            case 0:
                ActionModePopupRunnable runnable = (ActionModePopupRunnable) target;
                runnable.host.actionBarContextView.setAlpha(1.0F);
                runnable.host.animator.setAnimationListener(null);
                runnable.host.animator = null;
                break;
            case 1:
                AppCompatWindowDelegate host = (AppCompatWindowDelegate) target;
                host.actionBarContextView.setAlpha(1.0F);
                host.animator.setAnimationListener(null);
                host.animator = null;
                break;
            default:
                ActionModeCallbackWrapper wrapper = (ActionModeCallbackWrapper) target;
                // The context view is hidden with GONE. A popup is dismissed if there is one;
                // otherwise insets are requested again for the parent view.
                wrapper.host.actionBarContextView.setVisibility(8);
                if (wrapper.host.actionModePopup != null) {
                    wrapper.host.actionModePopup.dismiss();
                } else if (wrapper.host.actionBarContextView.getParent() instanceof View) {
                    View v = (View) wrapper.host.actionBarContextView.getParent();
                    WeakHashMap m = ViewHelper.sViewPropertyCache;
                    InsetsHelper.requestInsets(v);
                }
                // After killMode, the animator is released, and then insets are requested again
                // for the content root.
                wrapper.host.actionBarContextView.killMode();
                wrapper.host.animator.setAnimationListener(null);
                wrapper.host.animator = null;
                ViewGroup container = wrapper.host.contentRoot;
                WeakHashMap cache = ViewHelper.sViewPropertyCache;
                InsetsHelper.requestInsets(container);
        }

    }

    @Override
    public final void start() {
        // Only kinds 0 and 1 do anything on start, and kind 1 also requests insets for the context
        // view's parent; other kinds start with no change.
        switch (kind) {
            case 0:
                ((ActionModePopupRunnable) target).host.actionBarContextView.setVisibility(View.VISIBLE);
                break;
            case 1:
                AppCompatWindowDelegate host = (AppCompatWindowDelegate) target;
                host.actionBarContextView.setVisibility(View.VISIBLE);
                if (host.actionBarContextView.getParent() instanceof View) {
                    View v = (View) host.actionBarContextView.getParent();
                    WeakHashMap m = ViewHelper.sViewPropertyCache;
                    InsetsHelper.requestInsets(v);
                }
        }
    }
}
