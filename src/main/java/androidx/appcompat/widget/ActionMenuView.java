package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.core.ActionMenuPresenter;
import app.core.MenuCallback;
import app.core.Tagged3;

/**
 * The row of action buttons a presenter fills from a menu.
 */
public class ActionMenuView extends LinearLayout {
    public ActionMenuPresenter mPresenter;
    /** Told when one of the menu's items is clicked. */
    public Tagged3 mOnMenuItemClickListener;
    /** Told when the menu closes. */
    public MenuCallback mMenuBuilderCallback;

    public ActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
