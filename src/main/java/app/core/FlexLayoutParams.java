/*
 * Margin layout params that add a gravity value. The two copy constructors set gravity to 0, and
 * only the FlexLayoutParams copy then takes the source's gravity.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public abstract class FlexLayoutParams extends ViewGroup.MarginLayoutParams {
  public int gravity;

  public FlexLayoutParams(ViewGroup.LayoutParams source) {
    super(source);
    gravity = 0;
  }

  public FlexLayoutParams(FlexLayoutParams source) {
    super(source);
    gravity = 0;
    gravity = source.gravity;
  }

  public FlexLayoutParams(int width, int height) {
    super(width, height);
  }

  public FlexLayoutParams(Context c, AttributeSet attrs) {
    super(c, attrs);
  }
}
