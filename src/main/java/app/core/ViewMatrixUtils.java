/*
 * Builds, on a caller-supplied matrix, the transform from a view's own coordinates up to a given
 * ancestor by walking the parent chain.
 */
package app.core;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public abstract class ViewMatrixUtils {
   public static final ThreadLocal matrixThreadLocal = new ThreadLocal();
   public static final ThreadLocal pointThreadLocal = new ThreadLocal();

   public static void mapMatrixToParent(ViewParent ancestor, View view, Matrix matrix) {
      ViewParent parent = view.getParent();
      // Recursing first pre-applies the outer parents, so each level's scroll offset, position and
      // own matrix compose from the ancestor inward; the walk stops at the ancestor or at a
      // non-View parent.
      if (parent instanceof View && parent != ancestor) {
         View parentView = (View)parent;
         mapMatrixToParent(ancestor, parentView, matrix);
         matrix.preTranslate((float)(-parentView.getScrollX()), (float)(-parentView.getScrollY()));
      }

      matrix.preTranslate((float)view.getLeft(), (float)view.getTop());
      if (!view.getMatrix().isIdentity()) {
         matrix.preConcat(view.getMatrix());
      }

   }
}
