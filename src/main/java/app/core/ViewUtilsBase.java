package app.core;

import android.view.View;

/**
 * View operations that transitions need, for the oldest devices: the transition alpha and
 * visibility (kept apart from the view's own alpha and visibility while a transition runs) and
 * setting a view's bounds without a layout. Newer levels override with direct calls.
 */
public class ViewUtilsBase {
    private static boolean transitionAlphaSupported = true;
    private static boolean transitionVisibilitySupported = true;

    public void setAlpha(View view, float alpha) {
        if (transitionAlphaSupported) {
            try {
                view.setTransitionAlpha(alpha);
                return;
            } catch (NoSuchMethodError e) {
                transitionAlphaSupported = false;
            }
        }
        view.setAlpha(alpha);
    }

    public float getAlpha(View view) {
        if (transitionAlphaSupported) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                transitionAlphaSupported = false;
            }
        }
        return view.getAlpha();
    }

    public void setVisibility(View view, int visibility) {
        if (transitionVisibilitySupported) {
            try {
                view.setTransitionVisibility(visibility);
                return;
            } catch (NoSuchMethodError e) {
                transitionVisibilitySupported = false;
            }
        }
        view.setVisibility(visibility);
    }

    public void setBounds(View view, int left, int top, int right, int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }
}
