package androidx.appcompat.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.MenuData;

/**
 * One row of a list or popup menu: the item's icon, when shown, and its title.
 */
public class ListMenuItemView extends LinearLayout {
    public MenuData itemData;
    public final ImageView iconView;
    public final TextView titleView;
    /** When set, an item without an icon still leaves room for one. */
    public boolean forceShowIcon;

    public ListMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        iconView = new ImageView(context);
        titleView = new TextView(context);
        addView(iconView);
        addView(titleView);
    }

    /** Shows item: its title, icon, enabled state and visibility. */
    public void bind(MenuData item) {
        this.itemData = item;
        setVisibility(item.isVisible() ? VISIBLE : GONE);
        titleView.setText(item.getTitle());
        iconView.setImageDrawable(item.getIcon());
        iconView.setVisibility(item.getIcon() != null || forceShowIcon ? VISIBLE : GONE);
        setEnabled(item.isEnabled());
    }

    public MenuData getItemData() {
        return itemData;
    }
}
