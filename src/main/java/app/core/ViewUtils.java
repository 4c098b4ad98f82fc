/*
 * Holds a shared TransitionImpl and an optional ViewTransitionHelper loaded reflectively once,
 * when the class initialises. It also offers a helper that applies one visibility state to a list
 * of views.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;

public abstract class ViewUtils {

    public static final TransitionImpl sharedHelper = new TransitionImpl();
    public static final ViewTransitionHelper loadedImpl;

    static {
        ViewTransitionHelper impl = null;
        try {
            // Any exception from construction or from the cast leaves loadedImpl null, so users of
            // it must check for null.
            impl = (ViewTransitionHelper)(Object)ObjectStore.class
                    .getDeclaredConstructor()
                    .newInstance();
        } catch (Exception e) {
            // no implementation available, stays null
        }
        loadedImpl = impl;
    }

    public static void setViewsVisibility(ArrayList<View> views, int state) {
        // A null list is ignored, and the views are visited from last to first.
        if (views == null) {
            return;
        }

        for (int i=views.size() - 1; i >= 0; i--) {
            views.get(i).setVisibility(state);
        }
    }

}
