/*
 * Click listener whose mode is set by the constructor. Kind 0 collapses a bar's action view. Kind
 * 1 forwards a menu item, built once from the toolbar context and title, to the window callback,
 * so target and item hold different types per kind.
 */
package app.core;

import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.ActionBarContextView;

public final class MenuClickHandler implements android.view.View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object item;

    public MenuClickHandler(ActionBarContextView view, ActionBar mode) {
        kind = 0;
        target = view;
        item = mode;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ((ActionBar) item).collapseActionView();
                break;
            default:
                ToolbarDecorHelper helper = (ToolbarDecorHelper) target;
                Window.Callback callback = helper.windowCallback;
                // Nothing is sent when the callback is absent or iconsDirty is false; 0 is passed
                // as the feature id.
                if (callback != null && helper.iconsDirty) {
                    callback.onMenuItemSelected(0, (MenuItemImpl) item);
                }
                break;
        }
    }

    public MenuClickHandler(ToolbarDecorHelper helper) {
        kind = 1;
        target = helper;
        item = new MenuItemImpl(helper.toolbar.getContext(), helper.title);
    }

}
