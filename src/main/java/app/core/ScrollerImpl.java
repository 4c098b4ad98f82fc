package app.core;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * A smooth scroll for a layout manager. Kind 2 (the date picker's month list) scrolls more slowly
 * than the default: 100 ms per inch.
 */
public final class ScrollerImpl extends SmoothScrollHelper {
    public final ChildPositions owner;
    public final int kind;

    public ScrollerImpl(ChildPositions owner, Context context, int kind) {
        super(context);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        if (this.kind == 2) {
            return 100.0f / displayMetrics.densityDpi;
        }
        return super.calculateSpeedPerPixel(displayMetrics);
    }
}
