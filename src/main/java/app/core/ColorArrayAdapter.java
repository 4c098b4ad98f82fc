/*
 * Adapter for a dropdown's string list that gives the entry equal to the field's current text a
 * highlight background. updateColors builds two color lists from the field's rippleColor and
 * backgroundColor. The constructor runs it once, and it must run again after those colors change,
 * because getView only reads the stored lists when it styles each row.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.WeakHashMap;

public final class ColorArrayAdapter extends ArrayAdapter<String>
{
    public final DropdownAutoComplete field;
    public ColorStateList rippleList;
    public ColorStateList tintList;
    
    public ColorArrayAdapter(final DropdownAutoComplete x, final Context context, final int n, final String[] array) {
        super(context, n, array);
        this.field = x;
        this.updateColors();
    }
    
    public final void updateColors() {
        final DropdownAutoComplete field = this.field;
        final ColorStateList rippleColor = field.rippleColor;
        // ripple uses only the pressed color of the field's ripple list
        if (rippleColor == null) {
            this.rippleList = null;
        } else {
            final int[] pressed = { android.R.attr.state_pressed };
            // The pressed set comes first and the empty set catches everything else. Any state
            // other than pressed maps to 0, which is transparent, so nothing shows except during a
            // press.
            final int[] colors = { rippleColor.getColorForState(pressed, 0), 0 };
            final int[][] states = { pressed, new int[0] };
            this.rippleList = new ColorStateList(states, colors);
        }
        ColorStateList g = null;
        // Without a non-zero background color and a ripple color, tintList stays null.
        if (field.backgroundColor != 0 && field.rippleColor != null) {
            // Both state sets exclude pressed, so the pressed look is left to the ripple itself.
            final int[] array = { android.R.attr.state_hovered, -android.R.attr.state_pressed };
            final int[] array2 = { android.R.attr.state_selected, -android.R.attr.state_pressed };
            final int colorForState = field.rippleColor.getColorForState(array2, 0);
            final int colorForState2 = field.rippleColor.getColorForState(array, 0);
            final int[] array3 = new int[3];
            array3[0] = ColorMath.blend(colorForState, field.backgroundColor);
            array3[1] = ColorMath.blend(colorForState2, field.backgroundColor);
            array3[2] = field.backgroundColor;
            // ColorStateList picks the first set that matches, so a row that is both selected and
            // hovered takes the selected blend. The empty set, last, yields the plain background.
            g = new ColorStateList(new int[][] { array2, array, new int[0] }, array3);
        }
        this.tintList = g;
    }
    
    /**
     * super.getView inflates or reuses the row, and only TextView rows are restyled.
     */
    @Override
    public final View getView(final int n, final View view, final ViewGroup viewGroup) {
        final View view2 = super.getView(n, view, viewGroup);
        if (view2 instanceof TextView) {
            final TextView textView = (TextView)view2;
            Drawable background = null;
            // Every row that does not match gets null, which also clears a highlight left on a
            // reused view.
            if (this.field.getText().toString().contentEquals(textView.getText()) && this.field.backgroundColor != 0) {
                background = new ColorDrawable(this.field.backgroundColor);
                // Once the background check above has passed, a non-null rippleList means
                // updateColors also built tintList, provided it ran after the latest color change.
                if (this.rippleList != null) {
                    background.setTintList(this.tintList);
                    background = new RippleDrawable(this.rippleList, background, null);
                }
            }
            final WeakHashMap mViewPropertyCache = ViewHelper.sViewPropertyCache;
            textView.setBackground(background);
        }
        return view2;
    }
}
