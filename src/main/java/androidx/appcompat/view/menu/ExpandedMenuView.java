package androidx.appcompat.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list that shows an expanded menu (the abc_expanded_menu_layout view an
 * ExpandedMenuPresenter fills).
 */
public final class ExpandedMenuView extends ListView {

    public ExpandedMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
