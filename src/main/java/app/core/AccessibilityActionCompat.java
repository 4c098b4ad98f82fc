/*
 * Wraps platform accessibility action objects together with an id, an optional filter and an
 * optional class paired with the action. The static initializer builds the whole set once, at
 * class load. It does this in two ways: bit-flag ids go through the short constructors, and
 * resource-id actions use their platform constant only when the running SDK is new enough. Every
 * constructor funnels into the five-argument one, which guarantees that the action field is never
 * null. Equality and hashing depend only on that action object, while toString works from the
 * separate actionId field.
 */
package app.core;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityActionCompat {
    /**
     * The eight shared instances callers reach directly; the static initializer assigns each of
     * them exactly once.
     */
    public static final AccessibilityActionCompat clickAction;
    public static final AccessibilityActionCompat scrollForwardAction;
    public static final AccessibilityActionCompat scrollBackwardAction;
    public static final AccessibilityActionCompat expandAction;
    public static final AccessibilityActionCompat collapseAction;
    public static final AccessibilityActionCompat dismissAction;
    public static final AccessibilityActionCompat scrollUpAction;
    public static final AccessibilityActionCompat scrollDownAction;
    /**
     * Stored as given; every instance built in this class passes null here.
     */
    public final ViewFilter filter;
    /**
     * The id exactly as passed to the constructor. toString resolves names from this value,
     * whereas getActionId asks the wrapped platform object.
     */
    public final int actionId;
    public final Object action;
    /**
     * Class paired with the action, such as SetProgressArguments for the set-progress action; null
     * for actions created without one.
     */
    public final Class targetClass;

    static {
        // Bit-flag ids start at 1 and double at each step up to 2097152; the one-argument form
        // leaves both the label and the class null.
        new AccessibilityActionCompat(1);
        new AccessibilityActionCompat(2);
        new AccessibilityActionCompat(4);
        new AccessibilityActionCompat(8);
        clickAction = new AccessibilityActionCompat(16);
        new AccessibilityActionCompat(32);
        new AccessibilityActionCompat(64);
        new AccessibilityActionCompat(128);
        // The two-argument form pairs an id with a class; here 256 and 512 both use
        // AbstractOverlay.
        new AccessibilityActionCompat(256, AbstractOverlay.class);
        new AccessibilityActionCompat(512, AbstractOverlay.class);
        new AccessibilityActionCompat(1024, HtmlElementArguments.class);
        new AccessibilityActionCompat(2048, HtmlElementArguments.class);
        scrollForwardAction = new AccessibilityActionCompat(4096);
        scrollBackwardAction = new AccessibilityActionCompat(8192);
        new AccessibilityActionCompat(16384);
        new AccessibilityActionCompat(32768);
        new AccessibilityActionCompat(65536);
        new AccessibilityActionCompat(131072, BaseLayer.class);
        expandAction = new AccessibilityActionCompat(262144);
        collapseAction = new AccessibilityActionCompat(524288);
        dismissAction = new AccessibilityActionCompat(1048576);
        new AccessibilityActionCompat(2097152, SetTextArguments.class);
        // Platform action objects are only available from the given API levels on.
        int i4 = Build.VERSION.SDK_INT;
        // Below API 23 the ternary yields null. The constructor then builds a fresh platform
        // action from the android.R.id value with a null label, instead of using the framework
        // constant.
        new AccessibilityActionCompat(i4 >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN : null,
                android.R.id.accessibilityActionShowOnScreen, null, null, null);
        new AccessibilityActionCompat(i4 >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION : null,
                android.R.id.accessibilityActionScrollToPosition, null, null, BaseSection.class);
        scrollUpAction = new AccessibilityActionCompat(i4 >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP : null,
                android.R.id.accessibilityActionScrollUp, null, null, null);
        new AccessibilityActionCompat(i4 >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT : null,
                android.R.id.accessibilityActionScrollLeft, null, null, null);
        scrollDownAction = new AccessibilityActionCompat(i4 >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN : null,
                android.R.id.accessibilityActionScrollDown, null, null, null);
        new AccessibilityActionCompat(i4 >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT : null,
                android.R.id.accessibilityActionScrollRight, null, null, null);
        // Page actions need API 29; on older systems the same id-based fallback applies.
        new AccessibilityActionCompat(i4 >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null,
                android.R.id.accessibilityActionPageUp, null, null, null);
        new AccessibilityActionCompat(i4 >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null,
                android.R.id.accessibilityActionPageDown, null, null, null);
        new AccessibilityActionCompat(i4 >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null,
                android.R.id.accessibilityActionPageLeft, null, null, null);
        new AccessibilityActionCompat(i4 >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null,
                android.R.id.accessibilityActionPageRight, null, null, null);
        new AccessibilityActionCompat(i4 >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK : null,
                android.R.id.accessibilityActionContextClick, null, null, null);
        new AccessibilityActionCompat(i4 >= 24 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS : null,
                android.R.id.accessibilityActionSetProgress, null, null, SetProgressArguments.class);
        new AccessibilityActionCompat(i4 >= 26 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null,
                android.R.id.accessibilityActionMoveWindow, null, null, MoveWindowArguments.class);
        new AccessibilityActionCompat(i4 >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null,
                android.R.id.accessibilityActionShowTooltip, null, null, null);
        new AccessibilityActionCompat(i4 >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null,
                android.R.id.accessibilityActionHideTooltip, null, null, null);
        new AccessibilityActionCompat(i4 >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null,
                android.R.id.accessibilityActionPressAndHold, null, null, null);
        new AccessibilityActionCompat(i4 >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null,
                android.R.id.accessibilityActionImeEnter, null, null, null);
        new AccessibilityActionCompat(i4 >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null,
                android.R.id.accessibilityActionDragStart, null, null, null);
        new AccessibilityActionCompat(i4 >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null,
                android.R.id.accessibilityActionDragDrop, null, null, null);
        new AccessibilityActionCompat(i4 >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null,
                android.R.id.accessibilityActionDragCancel, null, null, null);
        new AccessibilityActionCompat(i4 >= 33 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null,
                android.R.id.accessibilityActionShowTextSuggestions, null, null, null);
        // From API 34 on, the platform object comes from Api34AccessibilityActions rather than
        // from a constant on AccessibilityAction.
        new AccessibilityActionCompat(i4 >= 34 ? Api34AccessibilityActions.scrollInDirection() : null,
                android.R.id.accessibilityActionScrollInDirection, null, null, null);
    }

    /**
     * Shorthand for an id-only action: it has no platform object, label, filter or class, so the
     * main constructor creates the action from the id.
     */
    public AccessibilityActionCompat(int id) {
        this(null, id, null, null, null);
    }

    /**
     * Reads the id back from the platform object rather than the actionId field; for an action
     * created from the id, the two are the same number.
     */
    public final int getActionId() {
        return ((AccessibilityNodeInfo.AccessibilityAction)this.action).getId();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (!(other instanceof AccessibilityActionCompat)) {
            return false;
        }
        AccessibilityActionCompat w = (AccessibilityActionCompat)other;
        // Two wrappers are equal when their action objects are equal, or when both are null;
        // actionId, filter and targetClass play no part.
        Object obj = this.action;
        if (obj == null) {
            if (w.action != null) return false;
        } else if (!obj.equals(w.action)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals: only the action object feeds the hash.
        Object obj = this.action;
        return obj != null ? obj.hashCode() : 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AccessibilityActionCompat: ");
        // Name lookup uses the stored actionId; an id that the name table doesn't recognize comes
        // back as ACTION_UNKNOWN.
        String d = AccessibilityNodeInfoCompat.actionName(this.actionId);
        // For an unknown id the platform action's label replaces the name when it has one. For
        // example, a custom action labeled Archive prints as AccessibilityActionCompat: Archive;
        // without a label, ACTION_UNKNOWN stays.
        if (d.equals("ACTION_UNKNOWN")) {
            Object obj = this.action;
            if (((AccessibilityNodeInfo.AccessibilityAction)obj).getLabel() != null) {
                d = ((AccessibilityNodeInfo.AccessibilityAction)obj).getLabel().toString();
            }
        }
        return sb.append(d).toString();
    }

    /**
     * Two-argument form for actions that carry a class; the platform action is still created from
     * the id, with a null label.
     */
    public AccessibilityActionCompat(int actionId, Class targetClass) {
        this(null, actionId, null, null, targetClass);
    }

    // Without a platform action object, one is created from the id and label.
    public AccessibilityActionCompat(Object action, int actionId, String label, ViewFilter filter, Class targetClass) {
        // actionId is kept as passed even when a platform action is supplied, so a caller passing
        // mismatched values gets two different ids from actionId and getActionId.
        this.actionId = actionId;
        this.filter = filter;
        this.action = action == null ? new AccessibilityNodeInfo.AccessibilityAction(actionId, label) : action;
        this.targetClass = targetClass;
    }
}
