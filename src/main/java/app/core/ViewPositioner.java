package app.core;

import android.view.View;

public final class ViewPositioner {
    public int layoutLeft;
    public Object view;
    public int offsetTop;
    public int layoutTop;
    public boolean offsetEnabled;

    // moves the view back to its layout position shifted by the requested offsets
    public final void applyOffsets() {
        // The view ends at layoutTop + offsetTop. With layoutTop 100, top 110 and offsetTop 5, it
        // shifts by -5 to 105. Left returns to layoutLeft.
        ViewHelper.offsetVertical((View) this.view, this.offsetTop - (((View) this.view).getTop() - this.layoutTop));
        ViewHelper.offsetHorizontal((View) this.view, 0 - (((View) this.view).getLeft() - this.layoutLeft));
    }
}
