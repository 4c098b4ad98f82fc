package app.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ActionBarContextView;

/**
 * The window side of an AppCompat-style activity: its action bar, the action mode bar (in the
 * decor or in a popup), the menu panels and the back handling while a mode or panel is open.
 */
public final class AppCompatWindowDelegate {

    public final Activity activity;
    public final Context context;
    public Window window;
    public View decorView;

    /** The activity's content frame, inside the decor. */
    public ViewGroup contentRoot;

    /** The window's action bar, when it has one. */
    public ActionBarController toolbar;

    /** Told when an action mode starts and ends. */
    public LifecycleCallbacks lifecycleCallbacks;

    /** The running action mode, or null. */
    public ActionBar activeActionMode;

    /** The bar that shows the action mode, and the popup holding it when the decor has no stub. */
    public ActionBarContextView actionBarContextView;
    public PopupWindow actionModePopup;
    public Runnable popupRunnable;

    /** The running fade of the mode bar. */
    public ViewAnimatorHolder animator;

    public boolean stopped;
    public boolean useActionBarTheme;
    public boolean animationEnabled = true;

    /** The menu panels by feature id, and the one prepared last. */
    public ScreenState[] panels;
    public ScreenState panel;
    public boolean menuInitialized;

    /** The back callback registered while a mode or panel is open (API 33 and up). */
    public Object backCallback;

    /** Whether a menu is being closed now, so the close is not reported twice. */
    public boolean closingMenu;

    public AppCompatWindowDelegate(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    /** Finds the window's decor and content frame once the window exists. */
    public final void ensureSubDecor() {
        if (window == null) {
            window = activity.getWindow();
        }
        if (decorView == null && window != null) {
            decorView = window.getDecorView();
            contentRoot = (ViewGroup) decorView.findViewById(android.R.id.content);
        }
    }

    /** Handles the back key while an action mode runs: it ends the mode. */
    public final boolean handleKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP
                && activeActionMode != null) {
            return onBack();
        }
        return false;
    }

    /** Back pressed: ends the action mode, else closes the open panel. */
    public final boolean onBack() {
        if (activeActionMode != null) {
            activeActionMode.collapseActionView();
            return true;
        }
        if (panel != null && panel.isVisible) {
            closePanel(panel, true);
            return true;
        }
        return false;
    }

    /** The panel for a feature id, made on first use. */
    public final ScreenState getPanel(int featureId) {
        ScreenState[] list = panels;
        if (list == null || list.length <= featureId) {
            ScreenState[] grown = new ScreenState[featureId + 1];
            if (list != null) {
                System.arraycopy(list, 0, grown, 0, list.length);
            }
            panels = list = grown;
        }
        ScreenState state = list[featureId];
        if (state == null) {
            state = new ScreenState();
            state.scrollPosition = featureId;
            list[featureId] = state;
        }
        return state;
    }

    /** Makes the panel's menu (the window callback fills it) and makes it the current panel. */
    public final boolean preparePanel(ScreenState state, KeyEvent keyEvent) {
        ensureSubDecor();
        Window.Callback callback = window == null ? null : window.getCallback();
        if (state.presenter == null) {
            state.presenter = new MenuBuilder(context);
            if (callback == null || !callback.onCreatePanelMenu(state.scrollPosition, state.presenter)) {
                state.presenter = null;
                return false;
            }
        }
        if (callback != null && !callback.onPreparePanel(state.scrollPosition, null, state.presenter)) {
            return false;
        }
        state.isLoading = true;
        panel = state;
        menuInitialized = true;
        return true;
    }

    /** Runs the shortcut of the key in the panel's menu. */
    public final boolean performPanelShortcut(ScreenState state, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.isSystem()) {
            return false;
        }
        if ((state.isLoading || preparePanel(state, keyEvent)) && state.presenter != null) {
            return state.presenter.performShortcut(keyCode, keyEvent, 1);
        }
        return false;
    }

    /** Closes a panel; with doCallback the window callback hears of it. */
    public final void closePanel(ScreenState state, boolean doCallback) {
        if (doCallback && state.isVisible) {
            setPanelMenu(state.scrollPosition, state, null);
        }
        state.isVisible = false;
        state.isLoading = false;
        if (panel == state) {
            panel = null;
        }
        refreshState();
    }

    /** Tells the window callback that a panel closed, with its menu. */
    public final void setPanelMenu(int featureId, ScreenState state, Menu menu) {
        if (menu == null && state != null) {
            menu = state.presenter;
        }
        if (state != null && !state.isVisible) {
            return;
        }
        Window.Callback callback = window == null ? null : window.getCallback();
        if (callback != null && !stopped) {
            callback.onPanelClosed(featureId, menu);
        }
    }

    /** The action bar's overflow menu closed: the window callback hears of it once. */
    public final void dismissMenu(MenuBuilder menu) {
        if (closingMenu) {
            return;
        }
        closingMenu = true;
        Window.Callback callback = window == null ? null : window.getCallback();
        if (callback != null && !stopped) {
            callback.onPanelClosed(108, menu);
        }
        closingMenu = false;
    }

    /** Drops the options panel's menu so it is built again on the next prepare. */
    public final void invalidateOptionsMenu() {
        ScreenState state = getPanel(0);
        if (state.presenter != null) {
            state.presenter.clear();
        }
        state.presenter = null;
        state.isLoading = false;
        menuInitialized = false;
    }

    /** After resume: the action bar animates its showing and hiding again. */
    public final void onPostResume() {
        if (toolbar != null) {
            toolbar.contentAnimations = true;
        }
    }

    /**
     * The top inset the content keeps: a shown mode bar sits below the status bar and takes the
     * inset itself, so the content gets none.
     */
    public final int computeTopInset(WindowInsetHolder insets, Rect rect) {
        int top = insets != null ? insets.getTopInset() : rect != null ? rect.top : 0;
        ActionBarContextView bar = actionBarContextView;
        if (bar != null && bar.isShown() && bar.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bar.getLayoutParams();
            if (params.topMargin != top) {
                params.topMargin = top;
                bar.setLayoutParams(params);
            }
            return 0;
        }
        return top;
    }

    /** The mode bar's state changed: the content's insets are asked for again. */
    public final void updateActionMode() {
        if (contentRoot != null) {
            InsetsHelper.requestInsets(contentRoot);
        }
        refreshState();
    }

    /**
     * Keeps the back callback registered exactly while a mode or panel is open, so back ends it
     * (API 33 and up; earlier the key goes through handleKeyEvent).
     */
    public final void refreshState() {
        if (Build.VERSION.SDK_INT < 33 || window == null) {
            return;
        }
        boolean wanted = activeActionMode != null || (panel != null && panel.isVisible);
        if (wanted && backCallback == null) {
            backCallback = BackDispatcherApi33.registerBackCallback(window.getOnBackInvokedDispatcher(), this);
        } else if (!wanted && backCallback != null) {
            BackDispatcherApi33.unregisterBackCallback(window.getOnBackInvokedDispatcher(), backCallback);
            backCallback = null;
        }
    }
}
