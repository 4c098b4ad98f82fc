/*
 * Margin layout parameters with no additions; the three constructors pass XML attributes, an
 * explicit width and height, or existing parameters straight to the superclass.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class MarginParams extends ViewGroup.MarginLayoutParams {
       public MarginParams(Context context, AttributeSet attributeSet) {
              super(context, attributeSet);
       }

       public MarginParams(int i, int i2) {
              super(i, i2);
       }

       public MarginParams(ViewGroup.LayoutParams layoutParams) {
              super(layoutParams);
       }
}
