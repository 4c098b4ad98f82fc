package androidx.appcompat.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.core.MenuBuilder;
import app.core.MenuData;
import app.core.WrappedStream;

/**
 * One item shown as an action button in an action menu view: the item it shows, the menu that
 * performs it when pressed, and the callback that finds the overflow popup a long press opens.
 */
public class ActionMenuItemView extends TextView {
    public MenuData itemData;
    public MenuBuilder itemInvoker;
    public WrappedStream popupCallback;

    public ActionMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
