/*
 * Sets view bounds through BoundsUtils until a NoSuchMethodError occurs. After that, the static
 * flag makes every later call on any instance do nothing.
 */
package app.core;

import android.view.View;

public class ViewBoundsSetter extends ViewMatrixCompat {
   public static boolean nativeSupported = true;

   @Override
   public void setBounds(View view, int left, int top, int right, int bottom) {
      if(nativeSupported) {
         try {
            BoundsUtils.setBounds(view, left, top, right, bottom);
         } catch (NoSuchMethodError e) {
            nativeSupported = false;
         }
      }
   }
}
