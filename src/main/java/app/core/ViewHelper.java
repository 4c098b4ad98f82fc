/*
 * Static helpers that give views one behavior across Android releases. Most methods check
 * Build.VERSION.SDK_INT and either call the platform API or fall back to view tags, reflection or
 * redraw tricks. Accessibility actions live in an ArrayList stored under a view tag.
 * addAccessibilityAction replaces any action with the same id, installs a compat delegate, then
 * calls notifySubtreeChanged so services see the change. Shared state is kept in lazily created
 * statics: a WeakHashMap of per-view property stores, a per-thread scratch Rect, the reflected
 * delegate field with its failure flag, and one pane-title listener that tracks the visibility of
 * each titled view.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import com.pokejia.client.R;

import java.util.Objects;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public abstract class ViewHelper {
    /**
     * Created on first use in getViewPropertyStore and keyed weakly by view, so an entry can be
     * dropped once its view is no longer strongly reachable.
     */
    public static WeakHashMap sViewPropertyCache;
    /**
     * Thirty-two resource ids, at indexes 0 to 31, one per custom accessibility action slot.
     */
    public static final int[] customActionIds = {R.id.accessibility_custom_action_0, R.id.accessibility_custom_action_1, R.id.accessibility_custom_action_2, R.id.accessibility_custom_action_3, R.id.accessibility_custom_action_4, R.id.accessibility_custom_action_5, R.id.accessibility_custom_action_6, R.id.accessibility_custom_action_7, R.id.accessibility_custom_action_8, R.id.accessibility_custom_action_9, R.id.accessibility_custom_action_10, R.id.accessibility_custom_action_11, R.id.accessibility_custom_action_12, R.id.accessibility_custom_action_13, R.id.accessibility_custom_action_14, R.id.accessibility_custom_action_15, R.id.accessibility_custom_action_16, R.id.accessibility_custom_action_17, R.id.accessibility_custom_action_18, R.id.accessibility_custom_action_19, R.id.accessibility_custom_action_20, R.id.accessibility_custom_action_21, R.id.accessibility_custom_action_22, R.id.accessibility_custom_action_23, R.id.accessibility_custom_action_24, R.id.accessibility_custom_action_25, R.id.accessibility_custom_action_26, R.id.accessibility_custom_action_27, R.id.accessibility_custom_action_28, R.id.accessibility_custom_action_29, R.id.accessibility_custom_action_30, R.id.accessibility_custom_action_31};
    /**
     * Last receiver that onReceiveContent falls back to below API 31, for views that are not
     * themselves a ShapeTransform.
     */
    public static final DefaultContentReceiver sDefaultReceiver = new DefaultContentReceiver();
    /**
     * Created on the first getTempRect call; it gives each thread its own reusable Rect.
     */
    public static ThreadLocal sTempRectHolder;
    /**
     * The reflected View.mAccessibilityDelegate field, looked up once and then cached; it is read
     * only below API 29.
     */
    public static Field sAccessibilityDelegateField;
    /**
     * Set once any reflection step throws. After that, getAccessibilityDelegate stops trying and
     * returns null below API 29. Nothing in this class clears it.
     */
    public static boolean reflectionFailed;
    /**
     * One listener shared by every view that has a pane title; its panesVisible map holds each
     * view's last known visibility.
     */
    public static final PaneTitleListener sPaneTitleListener = new PaneTitleListener();
    
    /**
     * Builds a new action from the given action's id and target class plus the given matcher. An
     * existing platform delegate is wrapped, an existing compat bridge is unwrapped to its compat
     * delegate, and a fresh compat delegate is used when the view has none.
     */
    public static void addAccessibilityAction(View view, AccessibilityActionCompat action, ViewFilter matcher) {
        AccessibilityActionCompat newAction = new AccessibilityActionCompat(null, action.actionId, null, matcher, action.targetClass);
        View.AccessibilityDelegate delegate = getAccessibilityDelegate(view);
        AccessibilityDelegateCompat compatDelegate;
        if (delegate == null) {
            compatDelegate = null;
        } else if (delegate instanceof CompatDelegate) {
            compatDelegate = ((CompatDelegate) delegate).delegateCompat;
        } else {
            compatDelegate = new AccessibilityDelegateCompat(delegate);
        }
        setAccessibilityDelegateCompat(view, compatDelegate == null ? new AccessibilityDelegateCompat() : compatDelegate);
        // Removing any action with the same id before adding keeps ids unique in the tag list. The
        // notify call with change type 0 then reports the change.
        removeAccessibilityAction(view, newAction.getActionId());
        getActionList(view).add(newAction);
        notifySubtreeChanged(view, 0);
    }
    
    /**
     * Sets the tint through the API 21 helper on every release. Only on exactly API 21, when a
     * tint list or tint mode is set and a background exists, it copies the view's drawable state
     * into a stateful drawable and sets the background again.
     */
    public static void applyBackgroundTint(View view, ColorStateList colorStateList) {
        int deviceVersion = Build.VERSION.SDK_INT;
        Api21ViewHelper.setBackgroundTintList(view, colorStateList);
        if (deviceVersion == 21) {
            Drawable bg = view.getBackground();
            boolean hasTint = Api21ViewHelper.getBackgroundTintList(view) != null || Api21ViewHelper.getBackgroundTintMode(view) != null;
            if (bg != null && hasTint) {
                if (bg.isStateful()) {
                    bg.setState(view.getDrawableState());
                }
                view.setBackground(bg);
            }
        }
    }
    
    /**
     * Emulates unhandled-key dispatch below API 28 and returns false at once on 28 and above. One
     * dispatcher is kept per view under a tag, created with null maps on first use. The result is
     * true when some view took the key.
     */
    public static boolean dispatchUnhandledKeyEvent(View view, KeyEvent event) {
        if (Build.VERSION.SDK_INT >= 28) {
            return false;
        }
        ArrayList list = UnhandledKeyDispatcher.unhandledKeyListeners;
        UnhandledKeyDispatcher dispatcher;
        dispatcher = (UnhandledKeyDispatcher) view.getTag(R.id.tag_unhandled_key_event_manager);
        if (dispatcher == null) {
            dispatcher = new UnhandledKeyDispatcher();
            dispatcher.viewMap = null;
            dispatcher.tagMap = null;
            dispatcher.rootRef = null;
            view.setTag(R.id.tag_unhandled_key_event_manager, dispatcher);
        }
        int action = event.getAction();
        // On key down, viewMap is rebuilt. It is cleared, then every live registered listener view
        // and each of its View ancestors is marked. Listeners whose weak reference has been
        // cleared are removed.
        if (action == KeyEvent.ACTION_DOWN) {
            WeakHashMap map = dispatcher.viewMap;
            if (map != null) {
                map.clear();
            }
            ArrayList listenerList = UnhandledKeyDispatcher.unhandledKeyListeners;
            if (!listenerList.isEmpty()) {
                // Holds the shared listener list's lock while the list is walked and pruned.
                synchronized (listenerList) {
                    if (dispatcher.viewMap == null) {
                        dispatcher.viewMap = new WeakHashMap();
                    }
                    // Walking from the end means removing index i never shifts an entry that is
                    // still to be visited.
                    for (int index = listenerList.size() - 1; index >= 0; index--) {
                        ArrayList listeners = UnhandledKeyDispatcher.unhandledKeyListeners;
                        View listenerView = (View) ((WeakReference) listeners.get(index)).get();
                        if (listenerView == null) {
                            listeners.remove(index);
                        } else {
                            dispatcher.viewMap.put(listenerView, Boolean.TRUE);
                            for (ViewParent parent = listenerView.getParent(); parent instanceof View; parent = parent.getParent()) {
                                dispatcher.viewMap.put((View) parent, Boolean.TRUE);
                            }
                        }
                    }
                }
            }
        }
        View dispatchedView = dispatcher.dispatchUnhandledKey(view);
        action = event.getAction();
        // On key down for a non-modifier key that some view handled, the handling view is
        // remembered weakly in tagMap under its key code.
        if (action == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (dispatchedView != null && !KeyEvent.isModifierKey(keyCode)) {
                if (dispatcher.tagMap == null) {
                    dispatcher.tagMap = new SparseArray();
                }
                dispatcher.tagMap.put(keyCode, new WeakReference(dispatchedView));
            }
        }
        return dispatchedView != null;
    }
    
    /**
     * A null compat replaces an existing compat bridge with a blank compat delegate instead of
     * clearing it. The platform delegate is set to null only when the current one is not a compat
     * bridge. On every call, a view left at IMPORTANT_FOR_ACCESSIBILITY_AUTO is raised to YES.
     */
    public static void setAccessibilityDelegateCompat(View view, AccessibilityDelegateCompat compat) {
        if (compat == null && (getAccessibilityDelegate(view) instanceof CompatDelegate)) {
            compat = new AccessibilityDelegateCompat();
        }
        if (view.getImportantForAccessibility() == View.IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        view.setAccessibilityDelegate(compat == null ? null : compat.bridge);
    }
    
    /**
     * From API 23 the platform offset is used directly. Below that, the parent's edges are saved
     * in the scratch Rect first and compared with the view's edges before and after the move. For
     * example, with equal heights, a parent spanning 0..100 and a view at 110..130 moved by -20 to
     * 90..110 do not overlap before but overlap on 90..100 after, so only that strip of the parent
     * is invalidated.
     */
    public static void offsetHorizontal(View view, int offset) {
        if (Build.VERSION.SDK_INT >= 23) {
            view.offsetLeftAndRight(offset);
        } else {
            View parent;
            Rect mTempRect = getTempRect();
            ViewParent offsetView = view.getParent();
            boolean needParentInvalidateAfterOffset = false;
            boolean mayNeedParentInvalidate;
            mayNeedParentInvalidate = offsetView instanceof View;
            if (mayNeedParentInvalidate) {
                parent = (View) offsetView;
                mTempRect.set(parent.getLeft(), parent.getTop(), parent.getRight(), parent.getBottom());
                mayNeedParentInvalidate = !mTempRect.intersects(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            } else {
                mayNeedParentInvalidate = false;
            }
            view.offsetLeftAndRight(offset);
            // For a visible view, nudging translationY on the view and on its parent View makes
            // both redraw at the new position.
            if (view.getVisibility() == View.VISIBLE) {
                refreshTranslation(view);
                ViewParent viewParent = view.getParent();
                if (viewParent instanceof View) {
                    refreshTranslation((View) viewParent);
                }
            }
            // Rect.intersect both tests for overlap and shrinks mTempRect to the overlap, so only
            // that area is passed to invalidate.
            if (mayNeedParentInvalidate) {
                needParentInvalidateAfterOffset = mTempRect.intersect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            }
            if (needParentInvalidateAfterOffset) {
                ((View) offsetView).invalidate(mTempRect);
            }
            return;
        }
    }
    
    /**
     * Same steps as offsetHorizontal, on the vertical axis through offsetTopAndBottom.
     */
    public static void offsetVertical(View view, int offset) {
        if (Build.VERSION.SDK_INT >= 23) {
            view.offsetTopAndBottom(offset);
        } else {
            View parent;
            Rect mTempRect = getTempRect();
            ViewParent offsetView = view.getParent();
            boolean needParentInvalidateAfterOffset = false;
            boolean mayNeedParentInvalidate;
            mayNeedParentInvalidate = offsetView instanceof View;
            if (mayNeedParentInvalidate) {
                parent = (View) offsetView;
                mTempRect.set(parent.getLeft(), parent.getTop(), parent.getRight(), parent.getBottom());
                mayNeedParentInvalidate = !mTempRect.intersects(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            } else {
                mayNeedParentInvalidate = false;
            }
            view.offsetTopAndBottom(offset);
            if (view.getVisibility() == View.VISIBLE) {
                refreshTranslation(view);
                ViewParent viewParent = view.getParent();
                if (viewParent instanceof View) {
                    refreshTranslation((View) viewParent);
                }
            }
            if (mayNeedParentInvalidate) {
                needParentInvalidateAfterOffset = mTempRect.intersect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            }
            if (needParentInvalidateAfterOffset) {
                ((View) offsetView).invalidate(mTempRect);
            }
            return;
        }
    }
    /**
     * Removes only the first action whose id matches, then stops. It creates the tag list if the
     * view had none.
     */
    public static void removeAccessibilityAction(View view, int id) {
        List list = getActionList(view);
        for (int index = 0; index < list.size(); index++) {
            if (((AccessibilityActionCompat) list.get(index)).getActionId() == id) {
                list.remove(index);
                return;
            }
        }
    }

    /**
     * Moves translationY by one pixel and back. The value ends unchanged, but the two property
     * writes make the view invalidate.
     */
    public static void refreshTranslation(View view) {
        float translationYDiff = view.getTranslationY();
        view.setTranslationY(translationYDiff + 1.0F);
        view.setTranslationY(translationYDiff);
    }
    /**
     * Reads root insets through the API 23 helper, or through the attach-info path below 23.
     */
    public static WindowInsetHolder getWindowInsetsCompat(View view) {
        WindowInsetHolder forcePlatformAosp;
        if (Build.VERSION.SDK_INT >= 23) {
            forcePlatformAosp = Api23ViewHelper.obtainRootInsets(view);
        } else {
            forcePlatformAosp = Api21ViewHelper.getInsetsFromAttachInfo(view);
        }
        return forcePlatformAosp;
    }

    /**
     * Gives one store per view: it is created and cached on the first request, and later calls for
     * the same view get the same instance while the cache still holds it.
     */
    public static ViewAnimatorHolder getViewPropertyStore(View view) {
        if (sViewPropertyCache == null) {
            sViewPropertyCache = new WeakHashMap();
        }
        ViewAnimatorHolder store = (ViewAnimatorHolder) sViewPropertyCache.get(view);
        if (store == null) {
            store = new ViewAnimatorHolder(view);
            sViewPropertyCache.put(view, store);
        }
        return store;
    }

    /**
     * API 29 and later ask the platform. Earlier releases read the private field by reflection,
     * and any Throwable from the lookup or the read sets reflectionFailed. A field value that is
     * not an AccessibilityDelegate, null included, also gives null.
     */
    public static View.AccessibilityDelegate getAccessibilityDelegate(View view) {
        View.AccessibilityDelegate delegate = null;
        if (Build.VERSION.SDK_INT >= 29) {
            delegate = ViewCompatHelper.accessibilityDelegateOf(view);
        } else {
            if (!reflectionFailed) {
                try {
                    if (sAccessibilityDelegateField == null) {
                        sAccessibilityDelegateField = View.class.getDeclaredField("mAccessibilityDelegate");
                        sAccessibilityDelegateField.setAccessible(true);
                    }
                    Object domain = sAccessibilityDelegateField.get(view);
                    if (domain instanceof View.AccessibilityDelegate) {
                        delegate = (View.AccessibilityDelegate) domain;
                    }
                } catch (Throwable e) {
                    reflectionFailed = true;
                }
            }
        }
        return delegate;
    }
    
    /**
     * Lazily attaches an ArrayList under tag_accessibility_actions, so callers always get a
     * non-null list owned by the view that they can change in place.
     */
    public static ArrayList getActionList(View view) {
        ArrayList list = (ArrayList) view.getTag(R.id.tag_accessibility_actions);
        if (list == null) {
            list = new ArrayList();
            view.setTag(R.id.tag_accessibility_actions, list);
        }
        return list;
    }
    /**
     * API 31 and later ask the platform. Below that, the String[] stored under the mime-types tag
     * is returned, which is null when none was set.
     */
    public static String[] getOnReceiveMimeTypes(View targetView) {
        String[] mimeTypesTag;
        if (Build.VERSION.SDK_INT >= 31) {
            mimeTypesTag = ContentReceiveCompat.getReceiveMimeTypes(targetView);
        } else {
            mimeTypesTag = (String[]) targetView.getTag(R.id.tag_on_receive_content_mime_types);
        }
        return mimeTypesTag;
    }
    public static SourceHolder onReceiveContent(View targetView, SourceHolder payload) {
        if (Log.isLoggable("ViewCompat", 3)) {
            Objects.toString(payload);
            targetView.getClass();
            targetView.getId();
        }
        // From API 31 the platform handles the content. Below that, a listener stored in the tag
        // gets the payload first, and its non-null result goes on to the fallback receiver: the
        // view itself if it is a ShapeTransform, otherwise sDefaultReceiver. A null result ends
        // the chain and null is returned. With no listener, the fallback receives the whole
        // payload.
        if (Build.VERSION.SDK_INT >= 31) {
            payload = ContentReceiveCompat.receiveContent(targetView, payload);
        } else {
            ShapeTransform receiver = (ShapeTransform) targetView.getTag(R.id.tag_on_receive_content_listener);
            ShapeTransform fallbackReceiver = targetView instanceof ShapeTransform ? (ShapeTransform) targetView : sDefaultReceiver;
            if (receiver != null) {
                SourceHolder remaining = receiver.transform(payload);
                payload = remaining == null ? null : fallbackReceiver.transform(remaining);
            } else {
                payload = fallbackReceiver.transform(payload);
            }
        }
        return payload;
    }
    /**
     * Does nothing while accessibility is disabled. A view with a live region, or a shown,
     * window-visible view with a pane title, sends the event itself: a window-state change
     * carrying the title for a pane, otherwise a content change. Without either, a
     * pane-disappeared change goes straight through the manager as a window-state change with the
     * title. Any other change is reported to the parent, which is logged instead of thrown when
     * the parent lacks the method.
     */
    public static void notifySubtreeChanged(View changedView, int changeType) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) changedView.getContext().getSystemService("accessibility");
        if (!accessibilityManager.isEnabled()) {
            return;
        }
        boolean hasPaneTitle;
        if (getAccessibilityPaneTitle(changedView) != null && changedView.isShown() && changedView.getWindowVisibility() == View.VISIBLE) {
            hasPaneTitle = true;
        } else {
            hasPaneTitle = false;
        }
        int shouldSendStateChange = changedView.getAccessibilityLiveRegion();
        if (shouldSendStateChange != View.ACCESSIBILITY_LIVE_REGION_NONE || hasPaneTitle) {
            AccessibilityEvent event = AccessibilityEvent.obtain();
            event.setEventType(hasPaneTitle ? AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED : AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
            event.setContentChangeTypes(changeType);
            if (hasPaneTitle) {
                event.getText().add(getAccessibilityPaneTitle(changedView));
                // For a titled pane, importance left at AUTO is raised to YES before the event is
                // sent.
                shouldSendStateChange = changedView.getImportantForAccessibility();
                if (shouldSendStateChange == View.IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
                    changedView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                }
            }
            changedView.sendAccessibilityEventUnchecked(event);
        } else if (changeType == AccessibilityEvent.CONTENT_CHANGE_TYPE_PANE_DISAPPEARED) {
            AccessibilityEvent event = AccessibilityEvent.obtain();
            changedView.onInitializeAccessibilityEvent(event);
            event.setEventType(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
            event.setContentChangeTypes(changeType);
            event.setSource(changedView);
            changedView.onPopulateAccessibilityEvent(event);
            event.getText().add(getAccessibilityPaneTitle(changedView));
            accessibilityManager.sendAccessibilityEvent(event);
        } else if (changedView.getParent() != null) {
            ViewParent viewParent = changedView.getParent();
            try {
                viewParent.notifySubtreeAccessibilityStateChanged(changedView, changedView, changeType);
            } catch (AbstractMethodError ame) {
                Log.e("ViewCompat", changedView.getParent().getClass().getSimpleName() + " does not fully implement ViewParent", ame);
            }
        }
    }
    
    /**
     * Every call on a thread returns that thread's single Rect, reset to empty. A caller must
     * therefore finish with it before making any nested call that also uses it.
     */
    public static Rect getTempRect() {
        if (sTempRectHolder == null) {
            sTempRectHolder = new ThreadLocal();
        }
        Rect current = (Rect) sTempRectHolder.get();
        if (current == null) {
            current = new Rect();
            sTempRectHolder.set(current);
        }
        current.setEmpty();
        return current;
    }
    /**
     * Stores the title through TypedRange under the pane-title tag. A non-null title records the
     * view's current visibility, then registers the shared listener for attach-state changes and,
     * if the view is attached, for global layout. A null title removes the view from the map and
     * drops both registrations.
     */
    public static void setAccessibilityPaneTitle(View paneView, CharSequence title) {
        new TypedRange(R.id.tag_accessibility_pane_title, 8, 28, 1).setValue(paneView, title);
        PaneTitleListener listener = sPaneTitleListener;
        if (title != null) {
            listener.panesVisible.put(paneView, paneView.isShown() && paneView.getWindowVisibility() == View.VISIBLE);
            paneView.addOnAttachStateChangeListener(listener);
            if (paneView.isAttachedToWindow()) {
                paneView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
            }
        } else {
            listener.panesVisible.remove(paneView);
            paneView.removeOnAttachStateChangeListener(listener);
            paneView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }
    /**
     * API 28 and later read through the platform helper. Below that, the tag value is returned
     * only if it is a CharSequence, otherwise null.
     */
    public static CharSequence getAccessibilityPaneTitle(View paneView) {
        Object title;
        if (Build.VERSION.SDK_INT >= 28) {
            title = AccessibilityUtils.getAccessibilityPaneTitle(paneView);
        } else {
            title = paneView.getTag(R.id.tag_accessibility_pane_title);
            if (!CharSequence.class.isInstance(title)) {
                title = null;
            }
        }
        return (CharSequence) title;
    }
    /**
     * Does nothing for holders with no platform insets. When the dispatched insets are not equal
     * to the input, the result is passed to WindowInsetHolder.ofView with the view.
     */
    public static void dispatchApplyWindowInsets(View parent, WindowInsetHolder originalInsets) {
        WindowInsets windowInsets;
        int deviceVersion = Build.VERSION.SDK_INT;
        WindowInsets unwrapped = originalInsets.getPlatformInsets();
        if (unwrapped != null) {
            if (deviceVersion >= 30) {
                windowInsets = InsetsHelper.dispatchInsets(parent, unwrapped);
            } else {
                windowInsets = InsetsHelper.dispatchInsets(parent, unwrapped);
            }
            if (!windowInsets.equals(unwrapped)) {
                WindowInsetHolder.ofView(parent, windowInsets);
            }
        }
    }
    /**
     * Acts only on API 29 and later, passing 0 as the default style resource; earlier releases
     * record no attribute data.
     */
    public static void saveAttributeData(View view, Context attrReceiver, int[] attributes, AttributeSet set, TypedArray rawAttributes, int defaultAttrStyle) {
        if (Build.VERSION.SDK_INT >= 29) {
            int defaultRes = 0;
            ViewCompatHelper.saveAttributeData(view, attrReceiver, attributes, set, rawAttributes, defaultAttrStyle, defaultRes);
        }
    }
}
