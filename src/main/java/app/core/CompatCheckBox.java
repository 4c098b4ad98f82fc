package app.core;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The CheckBox the compat view inflater makes in place of a plain CheckBox tag.
 */
public class CompatCheckBox extends android.widget.CheckBox {
    public CompatCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
