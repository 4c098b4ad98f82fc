package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The compat TextView: the text view the compat view inflater makes, with static entry points
 * that reach the platform's own baseline and line-height setters.
 */
public class SceneOps extends TextView {
    public SceneOps(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SceneOps(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The platform's first-baseline-to-top height, in pixels. */
    public static void applyInt(SceneOps view, int value) {
        view.setFirstBaselineToTopHeight(value);
    }

    /** The platform's last-baseline-to-bottom height, in pixels. */
    public static void applyFlag(SceneOps view, int value) {
        view.setLastBaselineToBottomHeight(value);
    }

    /** The platform's line height in the given unit. */
    public static void applyFloat(SceneOps view, int unit, float value) {
        view.setLineHeight(unit, value);
    }
}
