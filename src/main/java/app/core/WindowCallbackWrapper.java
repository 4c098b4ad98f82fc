/*
 * Window.Callback decorator that forwards window events to a wrapped callback and lets an
 * AppCompatWindowDelegate intercept key events, menu panels and action modes. Most overrides pass
 * straight through, some by way of notify* helpers. Key dispatch offers events to the delegate
 * first, and panel and shortcut handling consults the delegate's panels and toolbar.
 * startSupportActionMode builds action modes, trying the toolbar first and a standalone context
 * bar second. Three flags switch off interception of key events and panel closing, and gate
 * content-changed notifications so they pass only inside invokeContentChanged.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ViewStubCompat;

import com.pokejia.client.R;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public final class WindowCallbackWrapper implements Window.Callback {
    /**
     * Every forwarded event reaches this callback; the constructor rejects null.
     */
    public final Window.Callback wrapped;
    public final AppCompatWindowDelegate delegate;

    /**
     * When true, key events skip the delegate and go straight to the wrapped callback.
     */
    public boolean bypassKeyEvents;

    /**
     * True only while invokeContentChanged runs. onContentChanged forwards only then and drops
     * calls made at any other time.
     */
    public boolean dispatchingContentChanged;

    /**
     * When true, onPanelClosed forwards directly and skips the delegate's toolbar and panel
     * bookkeeping.
     */
    public boolean bypassPanelClosed;

    /**
     * The delegate is stored before the check, but a null callback still aborts construction with
     * IllegalArgumentException.
     */
    public WindowCallbackWrapper(AppCompatWindowDelegate delegate, Window.Callback callback) {
        this.delegate = delegate;
        if (callback == null) {
            throw new IllegalArgumentException("Window callback may not be null");
        }
        this.wrapped = callback;
    }

    /**
     * The notify* helpers are thin forwards to the wrapped callback, and the matching
     * Window.Callback overrides below route through them.
     */
    public final void notifyWindowAttributesChanged(WindowManager.LayoutParams layoutParams) {
        this.wrapped.onWindowAttributesChanged(layoutParams);
    }

    /**
     * Pointer capture and keyboard shortcuts go through compat helpers instead of calling the
     * wrapped callback directly.
     */
    public final void notifyPointerCaptureChanged(boolean z) {
        PointerCaptureCompat.onPointerCaptureChanged(this.wrapped, z);
    }

    /**
     * try/finally clears the flag even if the callback throws. If the callback passed in is this
     * wrapper, its onContentChanged forwards to wrapped during the call.
     */
    public final void invokeContentChanged(Window.Callback callback) {
        try {
            this.dispatchingContentChanged = true;
            callback.onContentChanged();
        } finally {
            this.dispatchingContentChanged = false;
        }
    }

    public final void dispatchProvideKeyboardShortcuts(List list, Menu menu, int i) {
        KeyboardShortcutsCompat.onProvideKeyboardShortcuts(this.wrapped, list, menu, i);
    }

    public final void notifyPanelClosed(int i, Menu menu) {
        this.wrapped.onPanelClosed(i, menu);
    }

    public final boolean notifyMenuOpened(int i, Menu menu) {
        return this.wrapped.onMenuOpened(i, menu);
    }

    public final void notifyWindowFocusChanged(boolean z) {
        this.wrapped.onWindowFocusChanged(z);
    }

    public final void notifyActionModeStarted(ActionMode actionMode) {
        this.wrapped.onActionModeStarted(actionMode);
    }

    public final void notifyActionModeFinished(ActionMode actionMode) {
        this.wrapped.onActionModeFinished(actionMode);
    }

    public final void notifyAttachedToWindow() {
        this.wrapped.onAttachedToWindow();
    }

    public final void notifyDetachedFromWindow() {
        this.wrapped.onDetachedFromWindow();
    }

    @Override // android.view.Window.Callback
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // The delegate sees the event first; the wrapped callback gets it only if the delegate
        // returns false.
        if (this.bypassKeyEvents) {
            return this.wrapped.dispatchKeyEvent(keyEvent);
        }
        return this.delegate.handleKeyEvent(keyEvent) || this.wrapped.dispatchKeyEvent(keyEvent);
    }

    @Override // android.view.Window.Callback
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        // On API 23 and later this overload returns null, and the two-argument overload below
        // handles action modes.
        if (Build.VERSION.SDK_INT >= 23) {
            return null;
        }
        return startSupportActionMode(callback);
    }

    @Override // android.view.Window.Callback
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int i) {
        // Types other than 0 (the primary type) go to the wrapped callback; type 0 uses the
        // support implementation.
        if (i != 0) {
            return WindowCallbacks.startActionMode(this.wrapped, callback, i);
        }
        return startSupportActionMode(callback);
    }

    @Override // android.view.Window.Callback
    public final boolean onCreatePanelMenu(int i, Menu menu) {
        // Panel 0 is only created for a MenuBuilder; any other menu type is refused with false.
        if (i == 0 && !(menu instanceof MenuBuilder)) {
            return false;
        }
        return this.wrapped.onCreatePanelMenu(i, menu);
    }

    @Override // android.view.Window.Callback
    public final boolean onMenuOpened(int i, Menu menu) {
        // The wrapped callback is notified first, but its result is ignored and this method always
        // returns true.
        notifyMenuOpened(i, menu);
        AppCompatWindowDelegate delegate = this.delegate;
        // For feature 108 the toolbar's overflowMenuOpen flag is raised only if it is not already
        // set.
        if (i == 108) {
            delegate.ensureSubDecor();
            ActionBarController toolbarActionBar = delegate.toolbar;
            if (!(toolbarActionBar == null || true == toolbarActionBar.overflowMenuOpen)) {
                toolbarActionBar.overflowMenuOpen = true;
                ArrayList arrayList = toolbarActionBar.pendingItems;
                if (arrayList.size() > 0) {
                    DuelUtils.requireNull(arrayList.get(0));
                    throw null;
                }
            }
        } else {
            delegate.getClass();
        }
        return true;
    }

    @Override // android.view.Window.Callback
    public final void onPanelClosed(int i, Menu menu) {
        if (this.bypassPanelClosed) {
            this.wrapped.onPanelClosed(i, menu);
            return;
        }
        notifyPanelClosed(i, menu);
        AppCompatWindowDelegate delegate = this.delegate;
        // Mirror of onMenuOpened: feature 108 clears the toolbar's overflowMenuOpen flag if it is
        // set.
        if (i == 108) {
            delegate.ensureSubDecor();
            ActionBarController toolbarActionBar = delegate.toolbar;
            if (toolbarActionBar != null && toolbarActionBar.overflowMenuOpen) {
                toolbarActionBar.overflowMenuOpen = false;
                ArrayList arrayList = toolbarActionBar.pendingItems;
                if (arrayList.size() > 0) {
                    DuelUtils.requireNull(arrayList.get(0));
                    throw null;
                }
            }
        } else if (i == 0) {
            // For panel 0 the delegate closes its panel state only when that state is flagged
            // isPaused.
            ScreenState panel = delegate.getPanel(i);
            if (panel.isPaused) {
                delegate.closePanel(panel, false);
            }
        } else {
            delegate.getClass();
        }
    }

    @Override // android.view.Window.Callback
    public final void onContentChanged() {
        // Forwards only during invokeContentChanged; see dispatchingContentChanged.
        if (this.dispatchingContentChanged) {
            this.wrapped.onContentChanged();
        }
    }

    @Override // android.view.Window.Callback
    public final void onProvideKeyboardShortcuts(List list, Menu menu, int i) {
        // When the delegate's panel 0 has a presenter menu, shortcuts are listed from it instead
        // of from the menu the system passed in.
        MenuBuilder menuBuilder = this.delegate.getPanel(0).presenter;
        if (menuBuilder != null) {
            dispatchProvideKeyboardShortcuts(list, menuBuilder, i);
        } else {
            dispatchProvideKeyboardShortcuts(list, menu, i);
        }
    }

    @Override // android.view.Window.Callback
    public final boolean onPreparePanel(int i, View view, Menu menu) {
        MenuBuilder menuBuilder;
        if (menu instanceof MenuBuilder) {
            menuBuilder = (MenuBuilder) menu;
        } else {
            menuBuilder = null;
        }
        // Panel 0 requires a MenuBuilder, as in onCreatePanelMenu.
        if (i == 0 && menuBuilder == null) {
            return false;
        }
        // preparing is raised just before the wrapped call and lowered after it returns.
        if (menuBuilder != null) {
            menuBuilder.preparing = true;
        }
        boolean onPreparePanel = this.wrapped.onPreparePanel(i, view, menu);
        if (menuBuilder != null) {
            menuBuilder.preparing = false;
        }
        return onPreparePanel;
    }

    /**
     * Returns the started mode wrapped as a framework ActionMode, or null when neither the toolbar
     * nor the context bar created one. The store bundles the context and the framework callback,
     * and the delegate's final activeActionMode is wrapped through it.
     */
    public final SupportActionModeWrapper startSupportActionMode(ActionMode.Callback callback) {
        AppCompatWindowDelegate delegate = this.delegate;
        Context context = delegate.context;
        FragmentStore store = new FragmentStore();
        store.tags = context;
        store.activeStates = callback;
        store.addedFragments = new ArrayList<>();
        store.menuCache = new SimpleArrayMap(0);
        ActionBar actionMode = delegate.activeActionMode;
        // An action mode that is already active is collapsed before a new one is tried.
        if (actionMode != null) {
            actionMode.collapseActionView();
        }
        ActionModeCallbackWrapper callbackWrapper = new ActionModeCallbackWrapper(delegate, store);
        delegate.ensureSubDecor();
        ActionBarController toolbarActionBar = delegate.toolbar;
        LifecycleCallbacks lifecycleCallbacks = delegate.lifecycleCallbacks;
        // Prefer hosting the action mode in the toolbar's own action mode view.
        if (toolbarActionBar != null) {
            // Any mode already on the toolbar is collapsed and its context view reset before the
            // new mode is created.
            ActionModeImpl currentMode = toolbarActionBar.actionMode;
            if (currentMode != null) {
                currentMode.collapseActionView();
            }
            toolbarActionBar.overlayLayout.setHideOnContentScrollEnabled(false);
            toolbarActionBar.contextView.killMode();
            Context modeContext = toolbarActionBar.contextView.getContext();
            ActionModeImpl toolbarMode = new ActionModeImpl(toolbarActionBar, modeContext, callbackWrapper);
            MenuBuilder menuBuilder = toolbarMode.menu;
            // Menu dispatch is suspended while the client's onCreateActionMode fills the menu, and
            // the finally block resumes it even if that callback throws.
            menuBuilder.beginDispatch();
            boolean created;
            try {
                created = toolbarMode.callback.onCreateActionMode(toolbarMode, menuBuilder);
            } finally {
                menuBuilder.endDispatch();
            }
            // The mode is installed, its menu refreshed and the view animated in only if the
            // callback returned true. Otherwise activeActionMode becomes null and the context-bar
            // fallback below runs.
            if (created) {
                toolbarActionBar.actionMode = toolbarMode;
                toolbarMode.invalidateOptionsMenu();
                toolbarActionBar.contextView.initForMode(toolbarMode);
                toolbarActionBar.animateToMode(true);
            } else {
                toolbarMode = null;
            }
            delegate.activeActionMode = toolbarMode;
            if (toolbarMode != null && lifecycleCallbacks != null) {
                lifecycleCallbacks.onStart();
            }
        }
        // Otherwise fall back to a standalone context bar.
        if (delegate.activeActionMode == null) {
            if (delegate.animator != null) {
                delegate.animator.cancelAnimation();
            }
            if (delegate.activeActionMode != null) {
                delegate.activeActionMode.collapseActionView();
            }
            // onRelease is skipped while the delegate is stopped; an AbstractMethodError from an
            // implementation without that method is swallowed.
            if (!(lifecycleCallbacks == null || delegate.stopped)) {
                try {
                    lifecycleCallbacks.onRelease();
                } catch (AbstractMethodError ignored) {
                }
            }
            // The context bar view is created lazily and reused by later action modes.
            if (delegate.actionBarContextView == null) {
                // Themed path: the bar sits in a full-width, wrap-content popup window, themed by
                // actionBarTheme when that attribute resolves.
                if (delegate.useActionBarTheme) {
                    TypedValue typedValue = new TypedValue();
                    Context context2 = delegate.context;
                    Resources.Theme theme = context2.getTheme();
                    theme.resolveAttribute(R.attr.actionBarTheme, typedValue, true);
                    // A resourceId of 0 means the attribute did not resolve to a resource, so the
                    // original context is kept.
                    if (typedValue.resourceId != 0) {
                        Resources.Theme newTheme = context2.getResources().newTheme();
                        newTheme.setTo(theme);
                        newTheme.applyStyle(typedValue.resourceId, true);
                        CellModel themedContext = new CellModel(context2, 0);
                        themedContext.getTheme().setTo(newTheme);
                        context2 = themedContext;
                    }
                    delegate.actionBarContextView = new ActionBarContextView(context2, null);
                    PopupWindow popupWindow = new PopupWindow(context2, null, R.attr.actionModePopupWindowStyle);
                    delegate.actionModePopup = popupWindow;
                    CompatHelpers.setWindowLayoutTypeCompat(popupWindow, 2);
                    delegate.actionModePopup.setContentView(delegate.actionBarContextView);
                    delegate.actionModePopup.setWidth(-1);
                    // The bar's content height comes from actionBarSize, converted from a complex
                    // dimension to pixels for the current display.
                    context2.getTheme().resolveAttribute(R.attr.actionBarSize, typedValue, true);
                    delegate.actionBarContextView.setContentHeight(TypedValue.complexToDimensionPixelSize(typedValue.data, context2.getResources().getDisplayMetrics()));
                    delegate.actionModePopup.setHeight(-2);
                    delegate.popupRunnable = new ActionModePopupRunnable(delegate, 1);
                } else {
                    // The bar is inflated from action_mode_bar_stub using the toolbar's themed
                    // context, or the delegate's context if there is none. If the stub is absent,
                    // no context bar exists and no mode starts on this path.
                    ViewStubCompat stub = (ViewStubCompat) delegate.decorView.findViewById(R.id.action_mode_bar_stub);
                    if (stub != null) {
                        delegate.ensureSubDecor();
                        ActionBarController toolbarActionBar2 = delegate.toolbar;
                        Context themedContext = toolbarActionBar2 != null ? toolbarActionBar2.getThemedContext() : null;
                        if (themedContext == null) {
                            themedContext = delegate.context;
                        }
                        stub.setLayoutInflater(LayoutInflater.from(themedContext));
                        delegate.actionBarContextView = (ActionBarContextView) stub.inflate();
                    }
                }
            }
            if (delegate.actionBarContextView != null) {
                ViewAnimatorHolder holder = delegate.animator;
                if (holder != null) {
                    holder.cancelAnimation();
                }
                delegate.actionBarContextView.killMode();
                Context barContext = delegate.actionBarContextView.getContext();
                ActionBarContextView contextView = delegate.actionBarContextView;
                ActionModeWrapper contextMode = new ActionModeWrapper();
                contextMode.context = barContext;
                contextMode.actionBarContextView = contextView;
                contextMode.callback = callbackWrapper;
                // The standalone mode gets its own MenuBuilder, with displayMode 1, whose callback
                // is the mode itself.
                MenuBuilder modeMenu = new MenuBuilder(contextView.getContext());
                modeMenu.displayMode = 1;
                contextMode.menu = modeMenu;
                modeMenu.callback = contextMode;
                // As on the toolbar path, the mode is kept only if the client's onCreateActionMode
                // returns true.
                if (callbackWrapper.callback.onCreateActionMode(contextMode, modeMenu)) {
                    contextMode.invalidateOptionsMenu();
                    delegate.actionBarContextView.initForMode(contextMode);
                    delegate.activeActionMode = contextMode;
                    boolean animate;
                    View decorView;
                    // The bar fades in only when animation is enabled and the decor view is
                    // already laid out. Otherwise it is shown at full alpha at once and insets are
                    // requested on its parent.
                    if (delegate.animationEnabled && (decorView = delegate.decorView) != null && decorView.isLaidOut()) {
                        animate = true;
                    } else {
                        animate = false;
                    }
                    if (animate) {
                        delegate.actionBarContextView.setAlpha(0.0f);
                        ViewAnimatorHolder fadeIn = ViewHelper.getViewPropertyStore(delegate.actionBarContextView);
                        fadeIn.setAnimationAlpha(1.0f);
                        delegate.animator = fadeIn;
                        fadeIn.setAnimationListener(new TransitionAction(1, delegate));
                    } else {
                        delegate.actionBarContextView.setAlpha(1.0f);
                        delegate.actionBarContextView.setVisibility(0);
                        if (delegate.actionBarContextView.getParent() instanceof View) {
                            View parent = (View) delegate.actionBarContextView.getParent();
                            WeakHashMap cache = ViewHelper.sViewPropertyCache;
                            InsetsHelper.requestInsets(parent);
                        }
                    }
                    // In popup mode the popup is shown by posting popupRunnable to the decor view,
                    // so it runs on a later message-loop turn rather than inside this call.
                    if (delegate.actionModePopup != null) {
                        delegate.window.getDecorView().post(delegate.popupRunnable);
                    }
                } else {
                    delegate.activeActionMode = null;
                }
            }
            if (!(delegate.activeActionMode == null || lifecycleCallbacks == null)) {
                lifecycleCallbacks.onStart();
            }
            delegate.updateActionMode();
            delegate.activeActionMode = delegate.activeActionMode;
        }
        // updateActionMode runs on both paths before the result is wrapped.
        delegate.updateActionMode();
        ActionBar startedMode = delegate.activeActionMode;
        if (startedMode != null) {
            return store.getActionModeWrapper(startedMode);
        }
        return null;
    }

    @Override // android.view.Window.Callback
    public final View onCreatePanelView(int i) {
        return this.wrapped.onCreatePanelView(i);
    }

    @Override // android.view.Window.Callback
    public final boolean onMenuItemSelected(int i, MenuItem menuItem) {
        return this.wrapped.onMenuItemSelected(i, menuItem);
    }

    @Override // android.view.Window.Callback
    public final void onWindowAttributesChanged(WindowManager.LayoutParams layoutParams) {
        notifyWindowAttributesChanged(layoutParams);
    }

    @Override // android.view.Window.Callback
    public final void onWindowFocusChanged(boolean z) {
        notifyWindowFocusChanged(z);
    }

    @Override // android.view.Window.Callback
    public final void onActionModeFinished(ActionMode actionMode) {
        notifyActionModeFinished(actionMode);
    }

    @Override // android.view.Window.Callback
    public final void onActionModeStarted(ActionMode actionMode) {
        notifyActionModeStarted(actionMode);
    }

    @Override // android.view.Window.Callback
    public final void onAttachedToWindow() {
        notifyAttachedToWindow();
    }

    @Override // android.view.Window.Callback
    public final void onDetachedFromWindow() {
        notifyDetachedFromWindow();
    }

    @Override // android.view.Window.Callback
    public final boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
        // The wrapped callback gets the first chance at the shortcut.
        if (this.wrapped.dispatchKeyShortcutEvent(keyEvent)) {
            return true;
        }
        int keyCode = keyEvent.getKeyCode();
        AppCompatWindowDelegate delegate = this.delegate;
        delegate.ensureSubDecor();
        ActionBarController toolbarActionBar = delegate.toolbar;
        MenuBuilder menuBuilder = null;
        if (toolbarActionBar != null) {
            ActionModeImpl currentMode = toolbarActionBar.actionMode;
            if (currentMode != null) {
                menuBuilder = currentMode.menu;
            }
        }
        if (menuBuilder != null) {
            // Qwerty mode is on unless the source device's keyboard type is 1 (numeric); the
            // toolbar action mode's menu then tries the shortcut.
            menuBuilder.setQwertyMode(KeyCharacterMap.load(keyEvent.getDeviceId()).getKeyboardType() != 1);
            if (menuBuilder.performShortcut(keyCode, keyEvent, 0)) {
                return true;
            }
        }
        ScreenState panel = delegate.panel;
        // Next the delegate's current panel tries the shortcut, and on success it is marked
        // isExpanded and true is returned.
        if (panel == null || !delegate.performPanelShortcut(panel, keyEvent.getKeyCode(), keyEvent)) {
            // With no current panel, panel 0 is prepared for this event and tried, and isLoading
            // is reset afterwards whatever the outcome.
            if (delegate.panel == null) {
                ScreenState firstPanel = delegate.getPanel(0);
                delegate.preparePanel(firstPanel, keyEvent);
                boolean performPanelShortcut = delegate.performPanelShortcut(firstPanel, keyEvent.getKeyCode(), keyEvent);
                firstPanel.isLoading = false;
                if (performPanelShortcut) {
                    return true;
                }
            }
            return false;
        }
        ScreenState currentPanel = delegate.panel;
        if (currentPanel != null) {
            currentPanel.isExpanded = true;
        }
        return true;
    }

    @Override // android.view.Window.Callback
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Touch, trackball, generic motion, accessibility and search calls pass straight through
        // without involving the delegate.
        return this.wrapped.dispatchTouchEvent(motionEvent);
    }

    @Override // android.view.Window.Callback
    public final boolean dispatchTrackballEvent(MotionEvent motionEvent) {
        return this.wrapped.dispatchTrackballEvent(motionEvent);
    }

    @Override // android.view.Window.Callback
    public final boolean dispatchGenericMotionEvent(MotionEvent motionEvent) {
        return this.wrapped.dispatchGenericMotionEvent(motionEvent);
    }

    @Override // android.view.Window.Callback
    public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        return this.wrapped.dispatchPopulateAccessibilityEvent(accessibilityEvent);
    }

    @Override // android.view.Window.Callback
    public final boolean onSearchRequested() {
        return this.wrapped.onSearchRequested();
    }

    @Override // android.view.Window.Callback
    public final boolean onSearchRequested(SearchEvent searchEvent) {
        return WindowCallbacks.onSearchRequested(this.wrapped, searchEvent);
    }

    @Override // android.view.Window.Callback
    public final void onPointerCaptureChanged(boolean z) {
        notifyPointerCaptureChanged(z);
    }
}
