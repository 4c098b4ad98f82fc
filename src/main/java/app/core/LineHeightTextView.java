/*
 * A text view that, after applying a text appearance, also reads a line height from it and applies
 * it. The line-height step can be switched off by a theme boolean. The static resolver accepts
 * either a direct dimension or a reference to a theme attribute, and tries several attribute
 * indexes in turn until one yields a size.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.pokejia.client.R;

/**
 * A text view that applies the line height given by a text appearance.
 */
public final class LineHeightTextView extends SceneOps
{
   public LineHeightTextView(
   Context  context,
   AttributeSet attrs,
   int      defStyleAttr
   )
   {
      super(context, attrs, defStyleAttr);
   }

   /**
    * Indexes are tried in order, and the first non-negative pixel size wins. With indexes 1 and 2,
    * if index 1 has no dimension (giving -1), index 2 is read next. An empty index list, or one
    * where nothing resolves, returns -1.
    */
   public static int resolveDimension(
   Context   context,
   TypedArray    attrs,
   int...        attrIndexes
   )
   {
      int resolvedDimension = -1;

      for (int i = 0; i < attrIndexes.length && resolvedDimension < 0; i++)
      {
         int attrIndex = attrIndexes[i];

         TypedValue value = new TypedValue();

         // A theme attribute reference is resolved through the context's theme. Any other value is
         // read as a dimension directly from the given array.
         if (attrs.getValue(attrIndex, value) && value.type == TypedValue.TYPE_ATTRIBUTE)
         {
            TypedArray a = context.getTheme().obtainStyledAttributes(new int[] { value.data });
            resolvedDimension = a.getDimensionPixelSize(0, -1);
            // The temporary array is recycled before the loop continues, so only the caller-owned
            // array stays open.
            a.recycle();
         }
         else
         {
            resolvedDimension = attrs.getDimensionPixelSize(attrIndex, -1);
         }
      }

      return resolvedDimension;
   }

   @Override
   public void setTextAppearance(Context context, int resId)
   {
      super.setTextAppearance(context, resId);

      // If the TextAppearance specified has a lineHeight, obtain it and set.

      if (ThemeAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true))

      {
         TypedArray textAppearance = context.getTheme().obtainStyledAttributes(resId, RadialStyleable.strokeAttrs);

         // The line height is read from indexes 1 and 2 of the appearance's attributes, through
         // the view's own context rather than the context passed in.
         int lineHeight = resolveDimension(getContext(), textAppearance, 1, 2);

         // The array is recycled before the value is used; only the int survives.
         textAppearance.recycle();

         // A negative result means neither index held a size, so the current line height is kept.
         if (lineHeight >= 0)
         {
            setLineHeight(lineHeight);
         }
      }
   }
}
