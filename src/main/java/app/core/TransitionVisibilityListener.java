/*
 * Listens to an Android animation on one view, holding layout suppression on the view's parent
 * while it runs and passing the stored visibility field to ViewUtils2.setLayerType when it ends,
 * unless it was cancelled. The same steps are driven from two sides: the Animator callbacks and
 * the SceneListener callbacks onFinish and onReset. Both paths share the cancelled flag and the
 * visible flag, which records the last suppression state sent to CompatHelper2.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class TransitionVisibilityListener extends AnimatorListenerAdapter implements SceneListener {
    public final boolean active;
    public boolean cancelled = false;
    public final ViewGroup parent;
    public final int visibility;
    public final View view;
    /**
     * Starts false, so the constructor's call with true is the first one to reach CompatHelper2.
     */
    public boolean visible;

    public TransitionVisibilityListener(View view, int visibility) {
        this.view = view;
        this.visibility = visibility;
        // The parent is read once here, and later calls keep using it even if the view moves; a
        // parent that is not a ViewGroup makes this cast throw ClassCastException.
        this.parent = (ViewGroup) view.getParent();
        this.active = true;
        setLayoutSuppressed(true);
    }

    public final void setLayoutSuppressed(boolean z) {
        // Repeating the current state is a no-op, and with a null parent the flag is left
        // unchanged.
        if (!this.active || this.visible == z) {
            return;
        }
        ViewGroup viewGroup = this.parent;
        if (viewGroup != null) {
            this.visible = z;
            CompatHelper2.setLayoutSuppressed(viewGroup, z);
        }
    }

    @Override // app.core.SceneListener
    public final void onFinish() {
        setLayoutSuppressed(false);
        if (this.cancelled) {
            return;
        }
        ViewUtils2.setLayerType(this.view, this.visibility);
    }

    @Override // app.core.SceneListener
    public final void onReset() {
        setLayoutSuppressed(true);
        if (this.cancelled) {
            return;
        }
        // On reset the view gets 0 instead of the stored value, the same as at a reverse start.
        ViewUtils2.setLayerType(this.view, 0);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        // The flag is never cleared, so after a cancel every later end or finish only lifts
        // suppression.
        this.cancelled = true;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        if (!this.cancelled) {
            ViewUtils2.setLayerType(this.view, this.visibility);
            ViewGroup viewGroup = this.parent;
            if (viewGroup != null) {
                viewGroup.invalidate();
            }
        }
        setLayoutSuppressed(false);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }

    @Override // app.core.SceneListener
    public final void onAttach(ActionVisitor actionVisitor) {
    }

    @Override // app.core.SceneListener
    public final void onEnter(ActionVisitor actionVisitor) {
        throw null;
    }

    @Override // app.core.SceneListener
    public final void onExit(ActionVisitor actionVisitor) {
        actionVisitor.removeListener(this);
    }

    @Override // app.core.SceneListener
    public final void onSelect(ActionVisitor actionVisitor) {
    }

    @Override // app.core.SceneListener
    public final void onUpdate(ActionVisitor actionVisitor) {
        actionVisitor.removeListener(this);
    }

    @Override
    public final void onAnimationEnd(Animator animator, boolean z) {
        // A reverse end returns early and leaves the parent's layout suppressed.
        if (z) {
            return;
        }
        if (!this.cancelled) {
            ViewUtils2.setLayerType(this.view, this.visibility);
            ViewGroup viewGroup = this.parent;
            if (viewGroup != null) {
                viewGroup.invalidate();
            }
        }
        setLayoutSuppressed(false);
    }

    @Override
    public final void onAnimationStart(Animator animator, boolean z) {
        if (z) {
            ViewUtils2.setLayerType(this.view, 0);
            ViewGroup viewGroup = this.parent;
            if (viewGroup != null) {
                viewGroup.invalidate();
            }
        }
    }
}
