/*
 * Sets a view's tooltip title by passing it straight to View.setTooltipText.
 */
package app.core;

import android.view.View;

public abstract class TooltipHelper {

    public static void setTooltip(View view, CharSequence title) {
        view.setTooltipText(title);
    }
}
