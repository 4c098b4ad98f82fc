package app.core;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The ImageView the compat view inflater makes in place of a plain ImageView tag.
 */
public class CompatImageView extends android.widget.ImageView {
    public CompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
