/*
 * Holds a view with its measured width, height and four margins.
 */
package app.core;

import android.view.View;

public final class ViewMetrics {
    public int width;
    public int height;
    public int marginLeft;
    public int marginRight;
    public int marginTop;
    public int marginBottom;
    public final View targetView;
    public ViewMetrics(final View targetView) {
        this.targetView = targetView;
    }
}
