/*
 * Declares transition operations that subclasses implement over transition objects passed as
 * Object, and supplies static helpers that use no instance state. collectViewTree gathers the
 * views in a subtree that carry a transition name. getBoundsOnScreen maps a view's bounds through
 * each ancestor into screen coordinates.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public abstract class ViewTransitionHelper {
    public abstract Object copyTransition(Object transition);

    public abstract Object mergeTransitions(Object transition1, Object transition2);

    public abstract void addTargets(Object transition, ArrayList targets);

    public abstract void startTransition(Object transition, Object scene, ArrayList enteringViews, Object overlayViews, ArrayList exitingViews);

    public abstract Object cloneTransition(Object transition);

    public abstract void beginDelayedTransition(ViewGroup sceneRoot, Object transition);

    public abstract boolean canHandle(Object transition);

    public abstract void addTargetView(Object transition, View view, ArrayList targets);

    public abstract void setTargetView(View view, Object transitionObj);

    public abstract void excludeTargetView(Object transitionObj, View view, ArrayList fromViews);

    public abstract Object mergeTransitionsTogether(Object exit, Object together, Object change);

    public abstract void setEpicenterRect(Object epicenterTransition, Rect epicenter);

    public abstract void replaceTargets(Object transition, ArrayList toRemove, ArrayList toAdd);

    public abstract void bindCallbacks(Object transitionObj, TransitionCallback transitionListener, DispatchTask12 dispatchTask12);

    public abstract void excludeTarget(View view, Object transitionObj);

    public static void collectViewTree(List views, View view) {
        // Entries below initialSize are what the caller already held; they are only checked, and
        // the scan below walks just the views this call appends.
        int initialSize = views.size();
        for (int i = 0; i < initialSize; i++) {
            if (views.get(i) == view) {
                return;
            }
        }
        // reading the cache makes sure ViewHelper is initialized
        WeakHashMap map = ViewHelper.sViewPropertyCache;
        // If view has no transition name nothing is added and the scan below does not run.
        if (Api21ViewHelper.getTransitionName(view) != null) 
            views.add(view);

        // Breadth-first over appended views while the list grows; unnamed children are not added,
        // so their descendants are never visited. Example: list [A] and named B with named child C
        // and unnamed child D holding named E gives [A, B, C].
        for (int i = initialSize; i < views.size(); i++) {
            View current = (View) views.get(i);
            if (current instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) current;
                int childCount = viewGroup.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    View childAt = viewGroup.getChildAt(j);
                    boolean skip = false;
                    for (int k = 0; k < initialSize; k++) {
                        if (views.get(k) == childAt) {
                            skip = true;
                            break;
                        }
                    }
                    if (!skip && Api21ViewHelper.getTransitionName(childAt) != null) {
                        views.add(childAt);
                    }
                }
            }
        }
    }

    public static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }

    public static void getBoundsOnScreen(View view, Rect epicenter) {
        WeakHashMap map = ViewHelper.sViewPropertyCache;
        // A detached view leaves epicenter unchanged.
        if (!view.isAttachedToWindow()) {
            return;
        }

        RectF rectF = new RectF();
        // Starts from the view's own size, applies its transform matrix, then moves into parent
        // coordinates by left and top.
        rectF.set(0.0F, 0.0F, (float) view.getWidth(), (float) view.getHeight());

        Matrix matrix = view.getMatrix();
        matrix.mapRect(rectF);

        rectF.offset((float) view.getLeft(), (float) view.getTop());

        // Each View ancestor undoes its scroll, applies its matrix and adds its left and top; the
        // walk stops at the first parent that is not a View.
        for (ViewParent viewParent = view.getParent(); viewParent instanceof View; viewParent = viewParent.getParent()) {
            View parentView = (View) viewParent;

            rectF.offset(-parentView.getScrollX(), -parentView.getScrollY());

            matrix = parentView.getMatrix();
            matrix.mapRect(rectF);

            rectF.offset((float) parentView.getLeft(), (float) parentView.getTop());
        }
        int[] location = new int[2];
        // Example with identity matrices, root at (0, 0): a 100 by 50 view at left 10, top 20 in a
        // parent at (0, 0) scrolled down 30 gives (10, -10, 110, 40).
        view.getRootView().getLocationOnScreen(location);
        rectF.offset((float) location[0], (float) location[1]);

        epicenter.set(
                Math.round(rectF.left),
                Math.round(rectF.top),
                Math.round(rectF.right),
                Math.round(rectF.bottom)
        );
    }
}
