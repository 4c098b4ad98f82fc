/*
 * Shows a MenuBuilder as a drop-down list anchored to a view, and handles the popup's dismiss
 * events and the list's key events. show configures the popup, registers a layout listener and an
 * attach listener on the anchor, measures the item width once and shows the list. onDismiss
 * removes those listeners and forwards to an outside dismiss listener. After a dismissal the
 * instance stays dismissed, and show throws instead of reopening. Submenus open in a separate
 * PopupController that takes over the callback and the dismiss listener.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pokejia.client.R;

public final class StandardMenuPopup extends PopupMenu implements PopupWindow.OnDismissListener, View.OnKeyListener {
    public final GlobalLayoutDispatcher globalLayoutListener = new GlobalLayoutDispatcher(1, this);
    public final AttachStateListener2 attachStateListener = new AttachStateListener2(1, this);
    public View anchorView;
    /**
     * Cached list width. updateMenuView clears contentWidthMeasured, so the next show measures it
     * again.
     */
    public int contentWidth;
    public boolean contentWidthMeasured;
    public final Context context;
    public int gravity = 0;
    public StateCallback callback;
    public final boolean forceShowIcon;
    /**
     * Set only in onDismiss and never cleared in this class, so from then on isShowing is always
     * false.
     */
    public boolean dismissed;
    public PopupWindow.OnDismissListener dismissListener;
    public final MenuAdapter adapter;
    public final int maxContentWidth;
    public final int popupStyleAttr;
    public final int popupStyleRes;
    public final MenuPopupWindow popup;
    public final MenuBuilder menu;
    /**
     * Non-null while the global layout listener is registered. onDismiss nulls it after removing
     * the listener.
     */
    public ViewTreeObserver treeObserver;
    /**
     * Anchor captured by show and used for listener cleanup and submenus. A later setAnchorView
     * call changes anchorView only.
     */
    public View shownAnchor;
    /**
     * Set through setModal. It decides whether show adds the menu's header title as a row.
     */
    public boolean showTitle;

    public StandardMenuPopup(int popupStyleAttr, int popupStyleRes, Context context, View anchorView, MenuBuilder menu, boolean forceShowIcon) {
        this.context = context;
        this.menu = menu;
        this.forceShowIcon = forceShowIcon;
        this.adapter = new MenuAdapter(menu, LayoutInflater.from(context), forceShowIcon, R.layout.abc_popup_menu_item_layout);
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = popupStyleRes;
        Resources resources = context.getResources();
        // Larger of half the screen width and the preferred dialog width. Example: on a 1080 px
        // screen with a 580 px dimension, max(540, 580) = 580.
        this.maxContentWidth = Math.max(resources.getDisplayMetrics().widthPixels / 2, resources.getDimensionPixelSize(R.dimen.abc_config_prefDialogWidth));
        this.anchorView = anchorView;
        this.popup = new MenuPopupWindow(context, null, popupStyleAttr, popupStyleRes);
        menu.addMenuPresenter(this, context);
    }

    @Override
    public final void show() {
        // Does nothing while already showing. A null anchor and a previous dismissal both throw
        // the same IllegalStateException.
        if (!isShowing()) {
            View view = this.anchorView;
            if (view == null) {
                throw new IllegalStateException("StandardMenuPopup cannot be used without an anchor");
            } else if (!this.dismissed) {
                this.shownAnchor = view;
                MenuPopupWindow listPopup = this.popup;
                listPopup.popup.setOnDismissListener(this);
                listPopup.itemClickListener = this;
                listPopup.mModal = true;
                listPopup.popup.setFocusable(true);
                View anchor = this.shownAnchor;
                // Adds the layout listener only when no observer is held yet, so repeated shows do
                // not register it twice. The observer reference itself is refreshed every time.
                boolean z = this.treeObserver == null;
                this.treeObserver = anchor.getViewTreeObserver();
                if (z) {
                    this.treeObserver.addOnGlobalLayoutListener(this.globalLayoutListener);
                }
                anchor.addOnAttachStateChangeListener(this.attachStateListener);
                listPopup.anchorView = anchor;
                listPopup.dropDownGravity = this.gravity;
                if (!this.contentWidthMeasured) {
                    this.contentWidth = PopupMenu.measureMaxItemWidth(this.adapter, this.context, this.maxContentWidth);
                    this.contentWidthMeasured = true;
                }
                listPopup.setWidth(this.contentWidth);
                // Mode 2 is PopupWindow.INPUT_METHOD_NOT_NEEDED.
                listPopup.popup.setInputMethodMode(2);
                Rect anchorBounds = this.anchorBounds;
                // Copies anchorBounds, so later changes to that Rect do not move the popup's
                // epicenter.
                listPopup.epicenterBounds = anchorBounds != null ? new Rect(anchorBounds) : null;
                // After this first show the code reads mDropDownList to attach the key listener
                // and header. Show runs again once the adapter is set.
                listPopup.show();
                PopupListView listView = listPopup.mDropDownList;
                listView.setOnKeyListener(this);
                if (this.showTitle && this.menu.headerTitle != null) {
                    FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(this.context).inflate(R.layout.abc_popup_menu_header_item_layout, listView, false);
                    TextView textView = frameLayout.findViewById(android.R.id.title);
                    if (textView != null) {
                        textView.setText(this.menu.headerTitle);
                    }
                    frameLayout.setEnabled(false);
                    // The header row is disabled and passed as not selectable, so it takes no
                    // clicks.
                    listView.addHeaderView(frameLayout, null, false);
                }
                listPopup.setAdapter2(this.adapter);
                listPopup.show();
            } else {
                throw new IllegalStateException("StandardMenuPopup cannot be used without an anchor");
            }
        }
    }

    @Override
    public final void dismiss() {
        if (isShowing()) {
            this.popup.dismiss();
        }
    }

    @Override
    public final void onDismiss() {
        // Set first, so isShowing already reports false while cleanup and the outside listener
        // run.
        this.dismissed = true;
        this.menu.setClosing(true);
        ViewTreeObserver viewTreeObserver = this.treeObserver;
        if (viewTreeObserver != null) {
            // Listeners cannot be removed through a ViewTreeObserver that is no longer alive, so a
            // live one is fetched from the anchor.
            if (!viewTreeObserver.isAlive()) {
                this.treeObserver = this.shownAnchor.getViewTreeObserver();
            }
            this.treeObserver.removeGlobalOnLayoutListener(this.globalLayoutListener);
            this.treeObserver = null;
        }
        // Expects show to have run, because shownAnchor is set only there.
        this.shownAnchor.removeOnAttachStateChangeListener(this.attachStateListener);
        PopupWindow.OnDismissListener onDismissListener = this.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    @Override
    public final boolean isShowing() {
        // True only while not yet dismissed and while the underlying PopupWindow reports it is
        // showing.
        return !this.dismissed && this.popup.popup.isShowing();
    }

    @Override
    public final void setCallback(StateCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void updateMenuView() {
        this.contentWidthMeasured = false;
        MenuAdapter menuAdapter = this.adapter;
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Action 1 is KeyEvent.ACTION_UP and key code 82 is KEYCODE_MENU, so releasing the menu
        // key dismisses the popup and consumes the event.
        if (keyEvent.getAction() != 1 || i != 82) {
            return false;
        }
        dismiss();
        return true;
    }

    @Override
    public final void onMenuChanged(MenuBuilder menuBuilder, boolean z) {
        // Reacts only to its own menu: it closes the popup before notifying the callback.
        if (menuBuilder != this.menu) {
            return;
        }
        dismiss();
        StateCallback callback = this.callback;
        if (callback != null) {
            callback.notifyChanged(menuBuilder, z);
        }
    }

    /**
     * The menu is fixed at construction, so this does nothing.
     */
    @Override
    public final void setMenu(MenuBuilder menuBuilder) {
    }

    @Override
    public final boolean onSubMenuSelected(SubMenuWrapper subMenu) {
        // A submenu with no visible items returns false, leaving the selection unhandled.
        if (subMenu.hasVisibleItems()) {
            PopupController menuPopupHelper = new PopupController(this.popupStyleAttr, this.popupStyleRes, this.context, this.shownAnchor, subMenu, this.forceShowIcon);
            StateCallback callback = this.callback;
            menuPopupHelper.listener = callback;
            PopupMenu subPopup = menuPopupHelper.popup;
            if (subPopup != null) {
                subPopup.setCallback(callback);
            }
            // The submenu overlaps its anchor and forces icons when any of its items has a visible
            // icon.
            boolean z = PopupMenu.hasVisibleIcon(subMenu);
            menuPopupHelper.overlapAnchor = z;
            subPopup = menuPopupHelper.popup;
            if (subPopup != null) {
                subPopup.setForceShowIcon(z);
            }
            // Hands the outside dismiss listener to the submenu helper and clears it here, so only
            // the submenu's dismissal reports to it.
            menuPopupHelper.dismissListener = this.dismissListener;
            this.dismissListener = null;
            this.menu.setClosing(false);
            MenuPopupWindow menuPopupWindow = this.popup;
            int horizontalOffset = menuPopupWindow.mDropDownHorizontalOffset;
            int verticalOffset = menuPopupWindow.getVerticalOffset();
            // Masking with 7 keeps the horizontal gravity bits, and 5 is Gravity.RIGHT. Example:
            // END in a left-to-right layout resolves to RIGHT, so the submenu shifts by the
            // anchor's width.
            if ((Gravity.getAbsoluteGravity(this.gravity, this.anchorView.getLayoutDirection()) & 7) == 5) {
                horizontalOffset += this.anchorView.getWidth();
            }
            // If the helper is not yet showing and has no anchor, this returns false before the
            // callback hears of the submenu.
            if (!menuPopupHelper.isShowing()) {
                if (menuPopupHelper.anchorView == null) {
                    return false;
                }
                menuPopupHelper.showAt(horizontalOffset, verticalOffset, true, true);
            }
            StateCallback openCallback = this.callback;
            if (openCallback != null) {
                openCallback.canHandle(subMenu);
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setAnchorView(View view) {
        this.anchorView = view;
    }

    @Override
    public final void setForceShowIcon(boolean z) {
        // Changes only the adapter. The forceShowIcon field keeps its constructor value, and that
        // value is what submenus inherit.
        this.adapter.showIcons = z;
    }

    @Override
    public final void setDropDownGravity(int i) {
        this.gravity = i;
    }

    @Override
    public final void setHorizontalOffset(int i) {
        // Written straight into the popup's field, while the vertical offset goes through the
        // popup's setter.
        this.popup.mDropDownHorizontalOffset = i;
    }

    @Override
    public final void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
    }

    @Override
    public final void setModal(boolean z) {
        this.showTitle = z;
    }

    @Override
    public final void setVerticalOffset(int i) {
        this.popup.setVerticalOffset(i);
    }

    @Override
    public final boolean isOverflowVisible() {
        return false;
    }

    @Override
    public final PopupListView getContentView() {
        return this.popup.mDropDownList;
    }
}
