/*
 * Layout parameters that add one anchorRule field on top of the anchored parameters. Every
 * constructor only forwards to the matching superclass constructor.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedLayoutParams extends AnchoredLayoutParams {
   /**
    * No constructor sets this field, so it stays null until a caller assigns it.
    */
   public LayoutCursor2 anchorRule;

   public ExtendedLayoutParams(int width, int height) {
      super(width, height);
   }

   public ExtendedLayoutParams(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public ExtendedLayoutParams(ViewGroup.LayoutParams params) {
      super(params);
   }

   public ExtendedLayoutParams(ViewGroup.MarginLayoutParams params) {
      super(params);
   }
}
