/*
 * Menus reach this presenter through setMenu, which opens one at once while the root popup is up
 * and otherwise queues it in pendingMenus until show. showMenu builds an adapter and a
 * MenuPopupWindow for one menu, sizes it to its widest item, places it and appends its
 * TargetRecord, so records stay in the order their popups opened. This object is every popup's
 * item-click, dismiss and key listener. show hooks the layout and attach-state listeners to the
 * anchor, and onMenuChanged unhooks them and tells the callback and dismiss listener once the last
 * record is gone.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import com.pokejia.client.R;

import java.util.ArrayList;

/**
 * A menu whose submenus open in popups of their own beside the item that opened them, for wide
 * screens. Each shown menu is a TargetRecord in targets, root first; closing a menu closes the
 * submenus opened from it.
 */
public final class ExpandableMenu extends PopupMenu implements PopupWindow.OnDismissListener, View.OnKeyListener {
    public final Context context;
    public final int menuMaxWidth;
    public final int popupStyleAttr;
    public final int popupStyleRes;
    /**
     * Passed to every MenuAdapter this class builds.
     */
    public final boolean overflowOnly;
    /** Runs the delayed submenu openings that hovering over an item asks for. */
    public final Handler handler;
    /** Menus added before the popup was shown. */
    public final ArrayList<MenuBuilder> pendingMenus = new ArrayList<>();
    /**
     * Index 0 is the root; isShowing looks only at its popup, and getContentView at the last one.
     */
    public final ArrayList<TargetRecord> targets = new ArrayList<>();
    /**
     * Added to the anchor's view tree observer in show and removed when the last menu closes.
     */
    public final GlobalLayoutDispatcher globalLayoutListener = new GlobalLayoutDispatcher(0, this);
    public final AttachStateListener2 attachStateListener = new AttachStateListener2(0, this);
    /**
     * Set on each submenu list so hovering over an item can open its submenu.
     */
    public final CompatWrapper hoverListener = new CompatWrapper(0, this);
    public View anchorView;
    /**
     * The anchor captured at show; listeners are removed from this one, not from anchorView, which
     * setAnchorView may change meanwhile.
     */
    public View shownAnchor;
    public int dropDownGravity;
    public boolean forceShowIcon;
    public boolean modal;
    public int xOffset;
    public int yOffset;
    public StateCallback callback;
    /**
     * Non-null exactly while the global layout listener is registered on it.
     */
    public ViewTreeObserver treeObserver;
    public PopupWindow.OnDismissListener dismissListener;
    /** Set while a submenu is closed only to open another, so the close is not animated. */
    public boolean keepOpen;

    public ExpandableMenu(Context context, View anchor, int popupStyleAttr, int popupStyleRes, boolean overflowOnly) {
        this.context = context;
        this.anchorView = anchor;
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = popupStyleRes;
        this.overflowOnly = overflowOnly;
        Resources resources = context.getResources();
        // Caps each popup's width at half the screen width or the dialog width dimension,
        // whichever is larger; a 1080-pixel-wide screen gives a cap of at least 540.
        this.menuMaxWidth = Math.max(resources.getDisplayMetrics().widthPixels / 2, resources.getDimensionPixelSize(R.dimen.abc_config_prefDialogWidth));
        this.handler = new Handler();
    }

    @Override
    public void show() {
        // Returning here keeps queued menus from opening twice and the anchor listeners from being
        // added again.
        if (isShowing()) {
            return;
        }
        // Queued menus open in the order they were added, the first one becoming the root; on a
        // first show shownAnchor is still unset, so the root anchors to anchorView.
        for (MenuBuilder menu : pendingMenus) {
            showMenu(menu);
        }
        pendingMenus.clear();
        View anchor = this.anchorView;
        this.shownAnchor = anchor;
        if (anchor != null) {
            // The layout listener is added only when none is registered, since treeObserver goes
            // back to null exactly when that listener is removed.
            boolean addGlobalListener = treeObserver == null;
            treeObserver = anchor.getViewTreeObserver();
            if (addGlobalListener) {
                treeObserver.addOnGlobalLayoutListener(globalLayoutListener);
            }
            anchor.addOnAttachStateChangeListener(attachStateListener);
        }
    }

    /** Shows menu in a popup: the root under the anchor, a submenu beside its parent's popup. */
    private void showMenu(MenuBuilder menu) {
        MenuAdapter adapter = new MenuAdapter(menu, LayoutInflater.from(context), overflowOnly, R.layout.abc_popup_menu_item_layout);
        // Icon space is kept when icons are forced or any item has a visible icon.
        adapter.showIcons = forceShowIcon || hasVisibleIcon(menu);
        int width = measureMaxItemWidth(adapter, context, menuMaxWidth);
        MenuPopupWindow popup = new MenuPopupWindow(context, null, popupStyleAttr, popupStyleRes);
        popup.itemClickListener = this;
        popup.popup.setOnDismissListener(this);
        popup.mModal = true;
        popup.popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        popup.dropDownGravity = dropDownGravity;
        popup.setAdapter2(adapter);
        popup.setWidth(width);
        // The root drops from the anchor with the offsets the setters stored.
        if (targets.isEmpty()) {
            popup.anchorView = shownAnchor != null ? shownAnchor : anchorView;
            popup.mDropDownHorizontalOffset = xOffset;
            popup.setVerticalOffset(yOffset);
        } else {
            // A submenu anchors to the latest popup's list, shifted right by its width and up by
            // its height so it starts beside that list's top; a 300 by 400 list gives offsets 300
            // and -400. With no list yet it falls back to anchorView with no offset.
            TargetRecord parent = targets.get(targets.size() - 1);
            View parentList = parent.source.mDropDownList;
            popup.anchorView = parentList != null ? parentList : anchorView;
            popup.mDropDownHorizontalOffset = parentList != null ? parentList.getWidth() : 0;
            popup.setVerticalOffset(parentList != null ? -parentList.getHeight() : 0);
        }
        // The record is added before show, and its depth is its index in targets.
        targets.add(new TargetRecord(popup, menu, targets.size()));
        popup.show();
        // The list only exists once the popup is shown, so listeners are attached after show.
        PopupListView list = popup.mDropDownList;
        if (list instanceof SubmenuListView) {
            ((SubmenuListView) list).setHoverListener(hoverListener);
        }
        if (list != null) {
            list.setOnKeyListener(this);
        }
    }

    @Override
    public boolean isShowing() {
        return !targets.isEmpty() && targets.get(0).source.isShowing();
    }

    @Override
    public void dismiss() {
        // Goes from last to first so submenus are dismissed before the menus that opened them.
        for (int i = targets.size() - 1; i >= 0; i--) {
            MenuPopupWindow popup = targets.get(i).source;
            if (popup.isShowing()) {
                popup.dismiss();
            }
        }
    }

    /** A popup went away on its own: its menu is closed, which closes the ones opened from it. */
    @Override
    public void onDismiss() {
        // Iterates over a copy because close leads to onMenuChanged removing records; only the
        // first closed popup's menu is closed, and that close reaches the rest.
        for (TargetRecord record : new ArrayList<>(targets)) {
            if (!record.source.isShowing()) {
                record.target.close(false);
                return;
            }
        }
    }

    /** Closes menu's popup and every submenu popup opened after it; the last close ends this menu. */
    @Override
    public void onMenuChanged(MenuBuilder menu, boolean allMenusAreClosing) {
        int index = -1;
        for (int i = 0; i < targets.size(); i++) {
            if (targets.get(i).target == menu) {
                index = i;
                break;
            }
        }
        // A menu with no record here is not this presenter's to close.
        if (index < 0) {
            return;
        }
        // Closing the next menu first removes every record after this one through the same method
        // before this record goes.
        if (index + 1 < targets.size()) {
            targets.get(index + 1).target.close(false);
        }
        TargetRecord record = targets.remove(index);
        if (record.source.isShowing()) {
            record.source.dismiss();
        }
        // The last record is gone, so the whole menu has ended and the anchor listeners are
        // removed.
        if (targets.isEmpty()) {
            dismiss();
            StateCallback callback = this.callback;
            if (callback != null) {
                callback.notifyChanged(menu, true);
            }
            ViewTreeObserver observer = this.treeObserver;
            if (observer != null) {
                if (observer.isAlive()) {
                    observer.removeGlobalOnLayoutListener(globalLayoutListener);
                }
                this.treeObserver = null;
            }
            if (shownAnchor != null) {
                shownAnchor.removeOnAttachStateChangeListener(attachStateListener);
            }
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        } else if (allMenusAreClosing) {
            targets.get(0).target.close(false);
        }
    }

    /** Opens subMenu in a popup of its own, or brings its open popup's list into focus. */
    @Override
    public boolean onSubMenuSelected(SubMenuWrapper subMenu) {
        // A submenu already open only gets focus; no second popup opens for it.
        for (TargetRecord record : targets) {
            if (record.target == subMenu) {
                if (record.source.mDropDownList != null) {
                    record.source.mDropDownList.requestFocus();
                }
                return true;
            }
        }
        // A submenu with no visible items is left unhandled and false is returned.
        if (subMenu.hasVisibleItems()) {
            setMenu(subMenu);
            StateCallback callback = this.callback;
            if (callback != null) {
                callback.canHandle(subMenu);
            }
            return true;
        }
        return false;
    }

    /** Refreshes every shown list after the menus changed. */
    @Override
    public void updateMenuView() {
        for (TargetRecord record : targets) {
            PopupListView list = record.source.mDropDownList;
            // Only lists backed by a MenuAdapter are refreshed.
            if (list != null && list.getAdapter() instanceof MenuAdapter) {
                ((MenuAdapter) list.getAdapter()).notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean isOverflowVisible() {
        return false;
    }

    @Override
    public void setCallback(StateCallback callback) {
        this.callback = callback;
    }

    @Override
    public PopupListView getContentView() {
        return targets.isEmpty() ? null : targets.get(targets.size() - 1).source.mDropDownList;
    }

    /** The menu key closes the whole menu. */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the menu key's release closes the menu; other keys return false so the list still
        // handles them.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_MENU) {
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void setMenu(MenuBuilder menu) {
        menu.addMenuPresenter(this, context);
        // While the root is up a menu opens at once beside the latest popup; otherwise it waits
        // for show.
        if (isShowing()) {
            showMenu(menu);
        } else {
            pendingMenus.add(menu);
        }
    }

    @Override
    public void setAnchorView(View anchor) {
        // Takes effect at the next show; shownAnchor keeps the anchor of the current one.
        this.anchorView = anchor;
    }

    @Override
    public void setDropDownGravity(int gravity) {
        // Applies to popups opened after this call.
        this.dropDownGravity = gravity;
    }

    @Override
    public void setForceShowIcon(boolean force) {
        this.forceShowIcon = force;
    }

    @Override
    public void setHorizontalOffset(int offset) {
        this.xOffset = offset;
    }

    @Override
    public void setModal(boolean modal) {
        this.modal = modal;
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void setVerticalOffset(int offset) {
        this.yOffset = offset;
    }
}
