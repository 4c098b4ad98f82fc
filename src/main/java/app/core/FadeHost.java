package app.core;

import android.animation.Animator;
import android.widget.TextView;

/**
 * The caption (error and helper text) state of a text field: which caption is shown, the
 * animation switching between them while one runs, and the view showing the error message.
 */
public final class FadeHost {
    public int displayedState;
    public Animator runningAnimator;
    public TextView messageView;
}
