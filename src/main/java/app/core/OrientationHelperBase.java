/*
 * Base for per-axis layout helpers. It holds the layout manager, a scratch Rect and the last
 * recorded total space, and leaves per-view measures, padding bounds and child offsetting to
 * subclasses; createOrientationHelper returns the matching AxisHelper.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;

public abstract class OrientationHelperBase {

   /**
    * Integer.MIN_VALUE is the marker for no recorded size, and nothing in this class assigns a new
    * value.
    */
   public int mLastTotalSpace = Integer.MIN_VALUE;
   public final Rect mTmpRect = new Rect();
   public final ChildPositions mLayoutManager;


   public OrientationHelperBase(ChildPositions layoutManager) {
      this.mLayoutManager = layoutManager;
   }

   /**
    * Any orientation other than 0 or 1 throws IllegalArgumentException, and the accepted value is
    * passed on unchanged to AxisHelper.
    */
   public static AxisHelper createOrientationHelper(ChildPositions layoutManager, int orientation) {
      if(orientation != 0) {
         if(orientation != 1) {
            throw new IllegalArgumentException("invalid orientation");
         } else {
            return new AxisHelper(layoutManager, 1);
         }
      } else {
         return new AxisHelper(layoutManager, 0);
      }
   }

   // Difference to the last recorded size, or 0 if none was recorded.
   public final int getTotalSpaceChange() {
      // For example, with mLastTotalSpace 300 and getTotalSpace() returning 340, the result is 40.
      return Integer.MIN_VALUE == this.mLastTotalSpace ? 0 : this.getTotalSpace() - this.mLastTotalSpace;
   }

   public abstract int BK0(View view);

   public abstract int I90(View view);

   public abstract void offsetChildren(int offset);

   public abstract int getTotalSpace();

   public abstract int L1(View view);

   public abstract int N30(View view);

   public abstract int U11(View view);

   public abstract int getEndAfterPadding();

   public abstract int getStartAfterPadding();
}
