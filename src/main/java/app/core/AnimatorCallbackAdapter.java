/*
 * Routes animator callbacks to one of several targets, chosen by the integer kind given at
 * construction, so a single listener class serves unrelated animations. Each callback switches on
 * kind, casts target to the type that kind expects and updates that object's animation state. Kind
 * 0 clears the overlay layout's running top animator on both cancel and end. Kind 2 applies a
 * single tint colour at start and restores the full tint lists at end. Kinds 1, 3 and 6 act only
 * when the animation ends.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import java.util.ArrayList;
import java.util.List;

public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
    /**
     * Selects the switch branch in every callback, and with it the type target is cast to; a
     * target of the wrong type for its kind fails with a ClassCastException at the cast.
     */
    public final int kind;
    public final Object target;

    public AnimatorCallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (kind) {
            // Cancel resets the same two fields as the end branch, so the layout no longer holds a
            // reference to the top animator and the fling flag is false.
            case 0 -> {
                ActionBarOverlayLayout overlay = (ActionBarOverlayLayout) target;
                overlay.mCurrentActionBarTopAnimator = null;
                overlay.mAnimatingForFling = false;
            }
            default -> super.onAnimationCancel(animator);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (kind) {
            case 2 -> {
                TintTarget tintTarget = (TintTarget) target;
                // Iterating over a copy keeps the loop unaffected if setTint changes the entries
                // list.
                List<TintEntry> copy = new ArrayList<>(tintTarget.entries);
                int size = copy.size();
                for (int i = 0; i < size; i++) {
                    TintState state = copy.get(i).state;
                    ColorStateList tint = state.tintList;
                    if (tint != null) {
                        // Uses the colour for the entry's current drawable state, falling back to
                        // the list's default colour when no state matches.
                        tintTarget.setTint(tint.getColorForState(state.drawableState, tint.getDefaultColor()));
                    }
                }
            }
            case 5 -> {
                DuelUtils.requireNull(target);
                throw null;
            }
            default -> super.onAnimationStart(animator);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0 -> {
                ActionBarOverlayLayout layout = (ActionBarOverlayLayout) target;
                layout.mCurrentActionBarTopAnimator = null;
                layout.mAnimatingForFling = false;
            }
            case 1 -> {
                ((ActionVisitor) target).onAnimationFinished();
                // Detaching here means later runs of the same animator do not notify the visitor
                // again.
                animator.removeListener(this);
            }
            case 2 -> {
                TintTarget tintTarget = (TintTarget) target;
                List<TintEntry> copy = new ArrayList<>(tintTarget.entries);
                int size = copy.size();
                for (int i = 0; i < size; i++) {
                    ColorStateList tint = copy.get(i).state.tintList;
                    if (tint != null) {
                        // At the end the whole state list is put back, replacing the single colour
                        // fixed at start.
                        tintTarget.setTintList(tint);
                    }
                }
            }
            // A null currentAnimator marks the behaviour as having no animation in progress.
            case 3 -> ((HideBottomViewOnScrollBehavior) target).currentAnimator = null;
            case 5 -> {
                DuelUtils.requireNull(target);
                throw null;
            }
            case 6 -> {
                FadeView fadeView = (FadeView) target;
                // Prepares the fade view before starting its own animator, so that animation runs
                // once this one has finished.
                fadeView.prepare();
                fadeView.animator.start();
            }
            default -> ((ExpandableTransformationBehavior) target).getClass();
        }
    }
}
