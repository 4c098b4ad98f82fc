package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of MaterialButtons that toggle together.
 */
public class MaterialButtonToggleGroup extends LinearLayout {
    /** Read by the accessibility delegate before it looks at the group; it holds no state. */
    public static int kc0;

    public MaterialButtonToggleGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the child at the index takes part, that is, is not GONE. */
    public final boolean xv(int index) {
        return this.getChildAt(index).getVisibility() != View.GONE;
    }
}
