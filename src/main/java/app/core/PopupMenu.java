/*
 * Base for popup menus built over a MenuBuilder. Subclasses supply the anchor, gravity, offsets,
 * modality and dismiss listener. This class handles item clicks and offers static helpers for
 * sizing and icon detection. Item action views are never expanded or collapsed here.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class PopupMenu implements PopupHandle, MenuPresenter, AdapterView.OnItemClickListener {
    public Rect anchorBounds;

    /**
     * Returns the widest measured item view, capped at i. It stops as soon as any item reaches i,
     * and it measures every item inside one FrameLayout parent.
     */
    public static int measureMaxItemWidth(MenuAdapter menuAdapter, Context context, int i) {
        // Both specs use unspecified mode with size 0, so each view reports its natural width.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, 0);
        int count = menuAdapter.getCount();
        View view = null;
        FrameLayout frameLayout = null;
        int i2 = 0;
        int i3 = 0;
        for (int i4 = 0; i4 < count; i4++) {
            int itemViewType = menuAdapter.getItemViewType(i4);
            // A change of view type drops the recycled view, so the adapter never receives a
            // convertView of another type.
            if (itemViewType != i3) {
                view = null;
                i3 = itemViewType;
            }
            if (frameLayout == null) {
                frameLayout = new FrameLayout(context);
            }
            view = menuAdapter.getView(i4, view, frameLayout);
            view.measure(makeMeasureSpec, makeMeasureSpec2);
            int measuredWidth = view.getMeasuredWidth();
            if (measuredWidth >= i) {
                return i;
            }
            if (measuredWidth > i2) {
                i2 = measuredWidth;
            }
        }
        return i2;
    }

    /**
     * True as soon as any visible item has an icon. Hidden items with icons do not count, and an
     * empty menu gives false.
     */
    public static boolean hasVisibleIcon(MenuBuilder menuBuilder) {
        int size = menuBuilder.items.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = menuBuilder.getItem(i);
            if (item.isVisible() && item.getIcon() != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void initForMenu(Context context, MenuBuilder menuBuilder) {
    }

    @Override
    public final boolean collapseItemActionView(MenuData menuData) {
        return false;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        ListAdapter listAdapter = (ListAdapter) adapterView.getAdapter();
        // ListView wraps its adapter in HeaderViewListAdapter when headers or footers exist, so
        // the MenuAdapter is unwrapped to reach its menu. The item is still fetched from the outer
        // adapter, whose positions include those headers.
        MenuAdapter menuAdapter = listAdapter instanceof HeaderViewListAdapter ? (MenuAdapter) ((HeaderViewListAdapter) listAdapter).getWrappedAdapter() : (MenuAdapter) listAdapter;
        MenuBuilder menuBuilder = menuAdapter.adapterMenu;
        MenuItem item = (MenuItem) listAdapter.getItem(i);
        int i2 = 0;
        // The flag passed to performItemAction is 4 for an ExpandableMenu and 0 otherwise.
        if (this instanceof ExpandableMenu) {
            i2 = 4;
        }
        menuBuilder.performItemAction(item, this, i2);
    }

    @Override
    public final boolean expandItemActionView(MenuData menuData) {
        return false;
    }

    public abstract void setAnchorView(View view);

    public abstract void setDropDownGravity(int i);

    public abstract void setForceShowIcon(boolean z);

    public abstract void setHorizontalOffset(int i);

    public abstract void setMenu(MenuBuilder menuBuilder);

    public abstract void setModal(boolean z);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener);

    public abstract void setVerticalOffset(int i);
}
