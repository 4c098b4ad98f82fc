/*
 * Passes its arguments straight to PopupWindow.getMaxAvailableHeight and returns the result.
 */
package app.core;

import android.view.View;
import android.widget.PopupWindow;

public abstract class PopupHelper {

  public static int getMaxHeight(PopupWindow spinnerPopup, View anchor, int offset, boolean ignoreBottomDecorations) {
    return spinnerPopup.getMaxAvailableHeight(anchor, offset, ignoreBottomDecorations);
  }

}
