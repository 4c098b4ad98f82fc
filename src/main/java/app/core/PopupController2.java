/*
 * Contract for a popup list control: selected position, adapter, title and icon, showing and
 * dismissal, item count, scroll offset and view height.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

public interface PopupController2
{
    int getSelectedPosition();
    
    void setSelectedPosition(final int selectedPosition);

    boolean isShowing();

    void setAdapter(final ListAdapter listAdapter);

    CharSequence getTitle();

    Drawable getIcon();

    void setTitle(final CharSequence text);

    void dismiss();

    void setIconResource(final int iconId);

    int getItemCount();

    void setIcon(final Drawable icon);
    
    void setScroll(final int x, final int y);

    void setViewHeight(final int height);
}
