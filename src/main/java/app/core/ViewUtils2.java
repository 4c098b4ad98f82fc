/*
 * Picks one ViewMatrixCompat implementation by Android SDK level at class load and routes the
 * static view helpers through it. It also defines a Float-typed ViewProperty named
 * translationAlpha.
 */
package app.core;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

public abstract class ViewUtils2 {

    public static final ViewMatrixCompat IMPL;
    public static final ViewProperty TRANSLATION_ALPHA;

    static {
        ViewMatrixCompat viewMatrixCompat;
        // The checks run from the newest level downward, so API 30 gets the 29 variant, API 22
        // gets the bounds setter, and anything below 22 gets the base class.
        if (Build.VERSION.SDK_INT >= 29) {
            viewMatrixCompat = new ViewTransformAccess();
        } else if (Build.VERSION.SDK_INT >= 23) {
            viewMatrixCompat = new ViewUtilsApi23();
        } else if (Build.VERSION.SDK_INT >= 22) {
            viewMatrixCompat = new ViewBoundsSetter();
        } else {
            viewMatrixCompat = new ViewMatrixCompat();
        }
        IMPL = viewMatrixCompat;
        TRANSLATION_ALPHA = new ViewProperty(Float.class, "translationAlpha", 5);
        new ViewProperty(Rect.class, "clipBounds", 6);
    }

    /**
     * Passes the four edge coordinates unchanged to the implementation chosen at class load.
     */
    public static void setLeftTopRightBottom(View view, int i, int i2, int i3, int i4) {
        IMPL.setBounds(view, i, i2, i3, i4);
    }

    public static void setLayerType(View view, int i) {
        IMPL.setVisibility(view, i);
    }
}
