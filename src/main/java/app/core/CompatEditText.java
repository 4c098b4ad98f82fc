package app.core;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The EditText the compat view inflater makes in place of a plain EditText tag.
 */
public class CompatEditText extends android.widget.EditText {
    public CompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
