/*
 * ViewUtilsApi23 subtype that maps each operation straight onto a single View method. It reads and
 * writes transition alpha, sets transition visibility, sets all four bounds at once and converts a
 * matrix between global and view-local coordinates.
 */
package app.core;

import android.graphics.Matrix;
import android.view.View;

public final class ViewTransformAccess extends ViewUtilsApi23 {
   @Override
   public final float getAlpha(View view) {
      return view.getTransitionAlpha();
   }

   @Override
   public final void applyTransform(View view, Matrix matrix) {
      // transformMatrixToLocal turns a matrix given in screen coordinates into one in this view's
      // local coordinates.
      view.transformMatrixToLocal(matrix);
   }

   @Override
   public final void setVisibility(View view, int visibility) {
      view.setTransitionVisibility(visibility);
   }

   @Override
   public final void setAlpha(View view, float alpha) {
      view.setTransitionAlpha(alpha);
   }

   @Override
   public final void setBounds(View view, int left, int top, int right, int bottom) {
      view.setLeftTopRightBottom(left, top, right, bottom);
   }

   @Override
   public final void applyMatrix(View view, Matrix matrix) {
      // transformMatrixToGlobal does the reverse, turning view-local coordinates into screen
      // coordinates.
      view.transformMatrixToGlobal(matrix);
   }
}
