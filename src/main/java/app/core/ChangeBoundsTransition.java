/*
 * Animates a view from its captured start bounds to its end bounds. captureValues stores the
 * layout rectangle and the parent under fixed keys in each snapshot's value map, and
 * createAnimator reads them back. createAnimator counts what changed (top-left corner,
 * bottom-right corner, clip) and picks either one path animator or a set of two. Before returning,
 * it moves the view to its start bounds, suppresses layout of the view's current parent and
 * registers a listener for that parent.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

public final class ChangeBoundsTransition extends ActionVisitor {
    /**
     * Keys into ViewInfo.values. captureValues writes only index 0 (bounds) and index 2 (parent),
     * while createAnimator also reads index 1 for the clip.
     */
    public static final String[] PROPERTY_NAMES = new String[]{
            "android:changeBounds:bounds",
            "android:changeBounds:clip",
            "android:changeBounds:parent",
            "android:changeBounds:windowX",
            "android:changeBounds:windowY"
    };

    /**
     * The five path properties differ by their trailing int. TOP_LEFT_PROPERTY and
     * BOTTOM_RIGHT_PROPERTY are driven on a ViewMetrics holder; the other three are driven
     * directly on the view.
     */
    public static final ViewProperty TOP_LEFT_PROPERTY =
            new ViewProperty(PointF.class, "topLeft", 0);

    public static final ViewProperty BOTTOM_RIGHT_PROPERTY =
            new ViewProperty(PointF.class, "bottomRight", 1);

    public static final ViewProperty BOTTOM_RIGHT_ONLY =
            new ViewProperty(PointF.class, "bottomRight", 2);

    public static final ViewProperty TOP_LEFT_ONLY =
            new ViewProperty(PointF.class, "topLeft", 3);

    public static final ViewProperty POSITION_PROPERTY =
            new ViewProperty(PointF.class, "position", 4);

    @Override
    public void captureStartValues(ViewInfo transitionValues) {
        captureValues(transitionValues);
    }

    public static void captureValues(ViewInfo transitionValues) {
        View view = transitionValues.view;
        // A view that was never laid out and has zero size gets neither bounds nor parent, so
        // createAnimator returns null for it.
        if (view.isLaidOut() || view.getWidth() != 0 || view.getHeight() != 0) {
            HashMap<String, Object> values = transitionValues.values;
            values.put(PROPERTY_NAMES[0], new Rect(view.getLeft(), view.getTop(), view.getRight(),
                    view.getBottom()));
            values.put(PROPERTY_NAMES[2], transitionValues.view.getParent());
        }
    }

    @Override
    public void captureEndValues(ViewInfo transitionValues) {
        captureValues(transitionValues);
    }

    @Override
    public String[] getTransitionProperties() {
        return PROPERTY_NAMES;
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, ViewInfo startValues,
            ViewInfo endValues) {
        // Both snapshots are required; a view that only appears or only disappears gets no
        // animator here.
        if (startValues == null || endValues == null) {
            return null;
        }

        HashMap<String, Object> startParentVals = startValues.values;
        HashMap<String, Object> endParentVals = endValues.values;
        ViewGroup startParent = (ViewGroup) startParentVals.get(PROPERTY_NAMES[2]);
        ViewGroup endParent = (ViewGroup) endParentVals.get(PROPERTY_NAMES[2]);

        // Both snapshots must hold a parent. Because captureValues writes bounds and parent
        // together, this check also guarantees that both bounds rects exist.
        if (startParent == null || endParent == null) {
            return null;
        }

        View view = endValues.view;
        Rect startBounds = (Rect) startParentVals.get(PROPERTY_NAMES[0]);
        Rect endBounds = (Rect) endParentVals.get(PROPERTY_NAMES[0]);
        int startLeft = startBounds.left;
        int endLeft = endBounds.left;
        int startTop = startBounds.top;
        int endTop = endBounds.top;
        int startRight = startBounds.right;
        int endRight = endBounds.right;
        int startBottom = startBounds.bottom;
        int endBottom = endBounds.bottom;
        int startWidth = startRight - startLeft;
        int startHeight = startBottom - startTop;
        int endWidth = endRight - endLeft;
        int endHeight = endBottom - endTop;
        int numChanges = 0;

        Rect startClip = (Rect) startParentVals.get(PROPERTY_NAMES[1]);
        Rect endClip = (Rect) endParentVals.get(PROPERTY_NAMES[1]);

        // A top-left move counts only if the view has nonzero area at either end. Example: start
        // (0,0,100,50) and end (10,0,110,50) move both corners, so numChanges becomes 2.
        if (((startWidth != 0 && startHeight != 0)
                || (endWidth != 0 && endHeight != 0))
                && (startLeft != endLeft || startTop != endTop)) {
            ++numChanges;
        }
        if (((startWidth != 0 && startHeight != 0)
                || (endWidth != 0 && endHeight != 0))
                && (startRight != endRight || startBottom != endBottom)) {
            ++numChanges;
        }
        // A clip change counts whenever the two rects differ, including null to non-null.
        if ((startClip != null && !startClip.equals(endClip))
                || (startClip == null && endClip != null)) {
            ++numChanges;
        }

        if (numChanges > 0) {
            Animator anim;
            // The view is placed at its start bounds first so the animation begins from its old
            // position.
            ViewUtils2.setLeftTopRightBottom(view, startLeft, startTop, startRight, startBottom);
            if (numChanges == 2) {
                // With equal sizes, one path drives the position. In the example above, width 100
                // and height 50 at both ends, so POSITION_PROPERTY follows (0,0) to (10,0).
                if (startWidth == endWidth && startHeight == endHeight) {
                    Path topLeftPath =
                            BuildCompat.buildPath(startLeft, startTop, endLeft, endTop);
                    anim = PathAnimators.ofPath(view, POSITION_PROPERTY, topLeftPath);
                } else {
                    // The size changes as well, so both corners animate together on one shared
                    // ViewMetrics, and the set's listener is built on that same ViewMetrics.
                    final ViewMetrics viewMetrics = new ViewMetrics(view);
                    Path topLeftPath =
                            BuildCompat.buildPath(startLeft, startTop, endLeft, endTop);
                    Animator topLeftAnimator = PathAnimators.ofPath(viewMetrics,
                            TOP_LEFT_PROPERTY, topLeftPath);

                    Path bottomRightPath =
                            BuildCompat.buildPath(startRight, startBottom, endRight,
                                    endBottom);
                    Animator bottomRightAnimator = PathAnimators.ofPath(viewMetrics,
                            BOTTOM_RIGHT_PROPERTY, bottomRightPath);

                    anim = new AnimatorSet();
                    ((AnimatorSet) anim).playTogether(topLeftAnimator, bottomRightAnimator);
                    ((AnimatorSet) anim).addListener(new ViewBoundsAnimatorListener(viewMetrics));
                }
            } else if (startLeft == endLeft && startTop == endTop) {
                Path bottomRightPath =
                        BuildCompat.buildPath(startRight, startBottom, endRight, endBottom);
                anim = PathAnimators.ofPath(view, BOTTOM_RIGHT_ONLY, bottomRightPath);
            } else {
                Path topLeftPath =
                        BuildCompat.buildPath(startLeft, startTop, endLeft, endTop);
                anim = PathAnimators.ofPath(view, TOP_LEFT_ONLY, topLeftPath);
            }

            final ViewGroup finalParent;
            // Layout suppression and the ViewGroupVisibility listener apply only when the view's
            // current parent is a ViewGroup.
            if (view.getParent() instanceof ViewGroup) {
                finalParent = (ViewGroup) view.getParent();
                CompatHelper2.setLayoutSuppressed(finalParent, true);
                addListener(new ViewGroupVisibility(finalParent));
            }

            return anim;
        }

        // Nothing tracked changed, so there is nothing to animate.
        return null;
    }
}
