/*
 * Animatable Property whose type number chooses the view attribute that get and set work on. Type
 * 6 is the clip bounds. Types 5, 7, 8 and 9 are alpha, width, height and start padding as Float,
 * and any unlisted number is end padding. Types 2, 3 and 4 set the right-bottom corner, the
 * left-top corner, or move the whole view, from a PointF. Types 0 and 1 record a corner in a
 * ViewMetrics. get returns null for 0 to 4.
 */
package app.core;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Property;
import android.view.View;

import java.util.WeakHashMap;

public final class ViewProperty extends Property {
   public final int type;

   public ViewProperty(Class valueType, String name, int type) {
      super(valueType, name);
      this.type = type;
   }

   public final void applyPosition(View view, PointF point) {
      switch(this.type) {
      case 2:
         ViewUtils2.setLeftTopRightBottom(view, view.getLeft(), view.getTop(), Math.round(point.x), Math.round(point.y));
         return;
      case 3:
         ViewUtils2.setLeftTopRightBottom(view, Math.round(point.x), Math.round(point.y), view.getRight(), view.getBottom());
         return;
      default:
         // Type 4 and other numbers reaching here keep the size. For example, a 100 by 50 view set
         // to (10.6, 20.2) gets bounds 11, 20, 111, 70.
         int left = Math.round(point.x);
         int top = Math.round(point.y);
         ViewUtils2.setLeftTopRightBottom(view, left, top, view.getWidth() + left, view.getHeight() + top);
         return;
      }
   }

   public final void applyValue(View view, Float value) {
      switch(this.type) {
      case 7:
         // intValue truncates, so 12.9 gives a width of 12. requestLayout makes the changed layout
         // params take effect.
         view.getLayoutParams().width = value.intValue();
         view.requestLayout();
         return;
      case 8:
         view.getLayoutParams().height = value.intValue();
         view.requestLayout();
         return;
      case 9:
         int start = value.intValue();
         int paddingTop = view.getPaddingTop();
         WeakHashMap cache = ViewHelper.sViewPropertyCache;
         view.setPaddingRelative(start, paddingTop, view.getPaddingEnd(), view.getPaddingBottom());
         return;
      default:
         WeakHashMap endCache = ViewHelper.sViewPropertyCache;
         view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), value.intValue(), view.getPaddingBottom());
         return;
      // Case 5 is written after default but still matches by value, and alpha keeps its fraction.
      case 5:
         ViewUtils2.IMPL.setAlpha(view, value.floatValue());
      }
   }

   // Both corners must be set before the bounds are applied.
   public final void applyGroupPoint(ViewMetrics metrics, PointF point) {
      int kind = this.type;
      // Type 0 stores the left-top in width and marginBottom and counts in marginRight. Type 1
      // stores the right-bottom in height and marginTop and counts in marginLeft. Bounds are
      // applied when the two counts become equal, and then both reset. For example, a type 0 call
      // makes the counts 1 and 0, and the following type 1 call makes them 1 and 1 and applies.
      if(kind != 0) {
         metrics.height = Math.round(point.x);
         metrics.marginTop = Math.round(point.y);
         if(++metrics.marginLeft == metrics.marginRight) {
            int left = metrics.width;
            int top = metrics.marginBottom;
            ViewUtils2.setLeftTopRightBottom(metrics.targetView, left, top, metrics.height, metrics.marginTop);
            metrics.marginRight = 0;
            metrics.marginLeft = 0;
         }

      } else {
         metrics.width = Math.round(point.x);
         metrics.marginBottom = Math.round(point.y);
         if(++metrics.marginRight == metrics.marginLeft) {
            ViewUtils2.setLeftTopRightBottom(metrics.targetView, metrics.width, metrics.marginBottom, metrics.height, metrics.marginTop);
            metrics.marginRight = 0;
            metrics.marginLeft = 0;
         }

      }
   }

   @Override
   public final Object get(Object target) {
      switch(this.type) {
      case 6:
         return ((View)target).getClipBounds();
      default:
         return this.readValue((View)target);
      case 5:
      case 7:
      case 8:
      case 9:
         return this.readValue((View)target);
      case 4:
         return null;
      case 2:
         return null;
      case 3:
         return null;
      case 1:
         return null;
      case 0:
         return null;
      }
   }

   public final Float readValue(View view) {
      switch(this.type) {
      case 7:
         return Float.valueOf((float)view.getLayoutParams().width);
      case 8:
         return Float.valueOf((float)view.getLayoutParams().height);
      case 9:
         WeakHashMap cache = ViewHelper.sViewPropertyCache;
         return Float.valueOf((float)view.getPaddingStart());
      default:
         WeakHashMap endCache = ViewHelper.sViewPropertyCache;
         return Float.valueOf((float)view.getPaddingEnd());
      case 5:
         return ViewUtils2.IMPL.getAlpha(view);
      }
   }

   @Override
   public final void set(Object target, Object value) {
      // The value must match the type: a Rect for 6, a PointF for 0 to 4, and a Float otherwise.
      // For 0 and 1 the target must be a ViewMetrics, not a View, or the cast throws
      // ClassCastException.
      switch(this.type) {
      case 6:
         ((View)target).setClipBounds((Rect)value);
         return;
      default:
         this.applyValue((View)target, (Float)value);
         return;
      case 5:
      case 7:
      case 8:
      case 9:
         this.applyValue((View)target, (Float)value);
         return;
      case 4:
         this.applyPosition((View)target, (PointF)value);
         return;
      case 2:
         this.applyPosition((View)target, (PointF)value);
         return;
      case 3:
         this.applyPosition((View)target, (PointF)value);
         return;
      case 1:
         this.applyGroupPoint((ViewMetrics)target, (PointF)value);
         return;
      case 0:
         this.applyGroupPoint((ViewMetrics)target, (PointF)value);
      }
   }
}
