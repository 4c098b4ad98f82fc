package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Layout params of a Toolbar child: its gravity and what kind of view it is (2 marks the expanded
 * action view and its collapse button, which stay while the other children are hidden).
 */
public final class ToolbarLayoutParams extends ViewGroup.MarginLayoutParams {
    public int gravity;
    public int viewType;

    public ToolbarLayoutParams(int width, int height) {
        super(width, height);
    }

    public ToolbarLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolbarLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
