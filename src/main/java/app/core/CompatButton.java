package app.core;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The Button the compat view inflater makes in place of a plain Button tag.
 */
public class CompatButton extends android.widget.Button {
    public CompatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
