/*
 * Listener for a fade between two text views of a FadeHost. At start, the second view becomes
 * visible at alpha 0. At end, the host records the target visibility and drops its running
 * animator, the first view is hidden, and the second view's translation and alpha are reset.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

public final class FadeAnimationListener extends AnimatorListenerAdapter {

    public final int targetVisibility;
    public final TextView firstView;
    public final int mode;
    public final TextView secondView;
    public final FadeHost owner;

    public FadeAnimationListener(FadeHost host, int targetVisibility, TextView first, int mode, TextView second) {
        super();
        owner = host;
        this.targetVisibility = targetVisibility;
        firstView = first;
        this.mode = mode;
        secondView = second;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int targetVisibility2 = targetVisibility;
        FadeHost hostView = owner;
        hostView.displayedState = targetVisibility2;
        // After this, the host no longer references the finished animator.
        hostView.runningAnimator = null;
        TextView first = firstView;
        if (first != null) {
            ((TextView) first).setVisibility(View.INVISIBLE);
            // Mode 1 also clears the host's message text, but only when a first view was given.
            if (mode == 1) {
                TextView tMS = hostView.messageView;
                if (tMS != null) {
                    tMS.setText(null);
                }
            }
        }
        TextView second = secondView;
        if (second != null) {
            // Resets the second view to its resting position and full opacity, whatever state the
            // animation left it in.
            second.setTranslationY(0f);
            second.setAlpha(1f);
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        TextView second = secondView;
        if (second != null) {
            // 0 is View.VISIBLE. It is shown fully transparent so the animation can fade it in.
            second.setVisibility(0);
            second.setAlpha(0f);
        }
    }
}
