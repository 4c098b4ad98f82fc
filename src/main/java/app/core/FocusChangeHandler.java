/*
 * Responds to focus changes on a view by updating an end-icon delegate; the kind code chooses
 * which delegate type the target is cast to.
 */
package app.core;

import android.view.View;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int kind;
    public final EndIconDelegate target;

    public FocusChangeHandler(EndIconDelegate target, int target2) {
        this.kind = target2;
        this.target = target;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int n = this.kind;
        EndIconDelegate endIconDelegate = this.target;
        // Kind 0 falls through to the ClearTextEndIconDelegate path after the switch. Any other
        // kind treats the target as a FadeView and returns inside the switch.
        switch (n) {
            default: {
                FadeView fadeView = (FadeView)endIconDelegate;
                fadeView.focused = hasFocus;
                fadeView.update();
                // The open state and the dismissed mark are cleared only when focus is lost.
                if (hasFocus) return;
                fadeView.setFocusHighlight(false);
                fadeView.dismissed = false;
                return;
            }
            case 0:
        }
        ClearTextEndIconDelegate clearTextEndIconDelegate = (ClearTextEndIconDelegate)endIconDelegate;
        // The event's focus flag is replaced by the delegate's own focus-and-text check before the
        // visibility is animated.
        hasFocus = clearTextEndIconDelegate.hasFocusAndText();
        clearTextEndIconDelegate.animateVisibility(hasFocus);
    }
}
