/*
 * Layout parameters that carry a grid row and column on top of AnchoredLayoutParams.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class GridLayoutParams extends AnchoredLayoutParams
{
    public int row;
    public int column;
    
    public GridLayoutParams(final int width, final int height) {
        super(width, height);
        // Only this constructor sets row to -1; the other constructors leave both row and column
        // at 0.
        this.row = -1;
        this.column = 0;
    }
    
    public GridLayoutParams(final Context context, final AttributeSet set) {
        super(context, set);
    }
    
    public GridLayoutParams(final ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
    
    public GridLayoutParams(final ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }
}
