/*
 * An animator listener that manages a view's alpha and hardware layer around a fade. At start, a
 * view with overlapping rendering and no layer gets layer type 2 (hardware), which the end
 * callback removes again; a cancel or a forward end restores full alpha. onFinish saves the
 * current alpha in the transition_pause_alpha tag, or 0 when the view is not VISIBLE, and onReset
 * clears that tag.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.pokejia.client.R;

public final class AlphaTransitionListener extends AnimatorListenerAdapter implements SceneListener {
    public boolean layerChanged = false;
    public final View target;

    public AlphaTransitionListener(View view) {
        this.target = view;
    }

    @Override
    public final void onFinish() {
        View view = this.target;
        Object alpha = view.getVisibility() == 0 ? ViewUtils2.IMPL.getAlpha(view) : 0f;
        view.setTag(R.id.transition_pause_alpha, alpha);
    }

    @Override
    public final void onSelect(ActionVisitor visitor) {}

    @Override
    public final void onUpdate(ActionVisitor visitor) {}

    @Override
    public final void onReset() {
        View view = this.target;
        view.setTag(R.id.transition_pause_alpha, null);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        ViewUtils2.IMPL.setAlpha(this.target, 1.0F);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        onAnimationEnd(animator, false);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        View view = this.target;
        // layerChanged makes sure only a layer this listener added is removed at the end, so a
        // layer set elsewhere stays in place.
        if (view.hasOverlappingRendering() && view.getLayerType() == 0) {
            this.layerChanged = true;
            view.setLayerType(2, null);
        }
    }

    @Override
    public final void onAttach(ActionVisitor visitor) {}

    @Override
    public final void onAnimationEnd(Animator animator, boolean z) {
        if (this.layerChanged) {
            this.target.setLayerType(0, null);
        }
        // z is the reverse flag of Animator's two-argument callback, so alpha returns to 1 only
        // when the animation ends going forward.
        if (!z) {
            ViewUtils2.IMPL.setAlpha(this.target, 1.0F);
        }
    }

    @Override
    public final void onEnter(ActionVisitor visitor) {
        throw null;
    }

    @Override
    public final void onExit(ActionVisitor visitor) {
        throw null;
    }
}
