/*
 * Subclass of LinearLayout.LayoutParams whose four constructors each just forward size, XML
 * attributes, plain params or margin params to the matching superclass constructor.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class LinearParams extends LinearLayout.LayoutParams {
  public LinearParams(int width, int height) {
    super(width, height);
  }
  public LinearParams(Context c, AttributeSet attrs) {
    super(c, attrs);
  }
  public LinearParams(ViewGroup.LayoutParams params) {
    super(params);
  }
  public LinearParams(ViewGroup.MarginLayoutParams source) {
    super(source);
  }
}
