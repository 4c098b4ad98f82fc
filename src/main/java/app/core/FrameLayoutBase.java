package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Common base of the frame layouts; it adds no members.
 */
public abstract class FrameLayoutBase extends FrameLayout {

    public FrameLayoutBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
