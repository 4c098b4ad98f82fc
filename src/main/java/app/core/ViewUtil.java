/*
 * Pre-multiplies into the caller's matrix the transform from view v's coordinates to those of
 * ancestor parent, handling the outermost ancestor first through recursion.
 */
package app.core;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public abstract class ViewUtil {
    public static final ThreadLocal matrixStore = new ThreadLocal<>();
    public static final ThreadLocal pointStore = new ThreadLocal<>();

    public static void concatParentMatrix(ViewParent parent, View v, Matrix modulateMatrix) {
    ViewParent grandParent = v.getParent();
    // Recursion stops at parent or at a non-View parent; each intermediate ancestor's scroll
    // offset is undone.
    if (grandParent instanceof View && grandParent != parent) {
      View p = (View) grandParent;
      concatParentMatrix(parent, p, modulateMatrix);
      modulateMatrix.preTranslate(-p.getScrollX(), -p.getScrollY());
    }
    modulateMatrix.preTranslate(v.getLeft(), v.getTop());
    if (!v.getMatrix().isIdentity()) {
      modulateMatrix.preConcat(v.getMatrix());
    }
  }
}
