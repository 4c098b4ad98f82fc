/*
 * Most methods here pass straight to the wrapped platform node. Three do more: setHintText chooses
 * where the hint is stored by API level, setBooleanProperty keeps a bit mask in the node's extras,
 * and the static actionName maps an action id to its name without any node. The two virtual ids
 * are plain fields that nothing here reads.
 */
package app.core;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Wraps a platform AccessibilityNodeInfo, adding the compat actions and the properties that older
 * platforms keep in the node's extras.
 */
public final class AccessibilityNodeInfoCompat {
    /**
     * Extras key for one int holding all boolean properties as bits; it is missing until the first
     * setBooleanProperty call.
     */
    public static final String BOOLEAN_PROPERTY_KEY = "androidx.view.accessibility.AccessibilityNodeInfoCompat.BOOLEAN_PROPERTY_KEY";
    /**
     * Extras key the hint is stored under on platforms below API 26.
     */
    public static final String HINT_TEXT_KEY = "androidx.view.accessibility.AccessibilityNodeInfoCompat.HINT_TEXT_KEY";

    public final AccessibilityNodeInfo info;
    /** The virtual id of this node's virtual parent, -1 for the host view itself. */
    public int mParentVirtualDescendantId = -1;
    /** This node's virtual id, -1 for a real view. */
    public int mVirtualDescendantId = -1;

    public AccessibilityNodeInfoCompat(AccessibilityNodeInfo info) {
        this.info = info;
    }

    public final void addAction(int action) {
        info.addAction(action);
    }

    public final void addAction(AccessibilityActionCompat action) {
        // The compat action's action field must hold a platform AccessibilityAction, or the cast
        // throws ClassCastException.
        info.addAction((AccessibilityNodeInfo.AccessibilityAction) action.action);
    }

    public final boolean performAction(int action, Bundle arguments) {
        return info.performAction(action, arguments);
    }

    /**
     * Passes the info to the platform's setCollectionItemInfo, the node's place inside a
     * collection.
     */
    public final void setCollectionInfo(AccessibilityNodeInfo.CollectionItemInfo itemInfo) {
        info.setCollectionItemInfo(itemInfo);
    }

    public final CharSequence getText() {
        return info.getText();
    }

    /**
     * Writes into the Rect the caller supplies, so no Rect is allocated here.
     */
    public final void getBoundsInParent(Rect outBounds) {
        info.getBoundsInParent(outBounds);
    }

    public final void setText(CharSequence text) {
        info.setText(text);
    }

    /** From API 26 on the platform keeps the hint; before that it goes into the extras. */
    public final void setHintText(CharSequence hint) {
        if (Build.VERSION.SDK_INT >= 26) {
            info.setHintText(hint);
        } else {
            // On older platforms the hint lives only in the extras, so readers must look it up
            // under HINT_TEXT_KEY there.
            info.getExtras().putCharSequence(HINT_TEXT_KEY, hint);
        }
    }

    /** Sets or clears one bit of the boolean properties kept in the extras. */
    public final void setBooleanProperty(int property, boolean value) {
        Bundle extras = info.getExtras();
        // With no extras bundle the call changes nothing and reports nothing.
        if (extras != null) {
            // Clears the property's bits, then sets them again only when value is true. For
            // example, stored 6 with property 2 and value false gives 6 & ~2 = 4; with value true
            // it gives 4 | 2 = 6.
            int flags = extras.getInt(BOOLEAN_PROPERTY_KEY, 0) & ~property;
            extras.putInt(BOOLEAN_PROPERTY_KEY, flags | (value ? property : 0));
        }
    }

    /** The ACTION_ constant name of a standard action id, or ACTION_UNKNOWN. */
    public static String actionName(int action) {
        // Only exact ids match. The smaller ids are single bits, so a combined mask such as 3 has
        // no case and gives ACTION_UNKNOWN.
        switch (action) {
            case 1: return "ACTION_FOCUS";
            case 2: return "ACTION_CLEAR_FOCUS";
            case 4: return "ACTION_SELECT";
            case 8: return "ACTION_CLEAR_SELECTION";
            case 16: return "ACTION_CLICK";
            case 32: return "ACTION_LONG_CLICK";
            case 64: return "ACTION_ACCESSIBILITY_FOCUS";
            case 128: return "ACTION_CLEAR_ACCESSIBILITY_FOCUS";
            case 256: return "ACTION_NEXT_AT_MOVEMENT_GRANULARITY";
            case 512: return "ACTION_PREVIOUS_AT_MOVEMENT_GRANULARITY";
            case 1024: return "ACTION_NEXT_HTML_ELEMENT";
            case 2048: return "ACTION_PREVIOUS_HTML_ELEMENT";
            case 4096: return "ACTION_SCROLL_FORWARD";
            case 8192: return "ACTION_SCROLL_BACKWARD";
            case 16384: return "ACTION_COPY";
            case 32768: return "ACTION_PASTE";
            case 65536: return "ACTION_CUT";
            case 131072: return "ACTION_SET_SELECTION";
            case 262144: return "ACTION_EXPAND";
            case 524288: return "ACTION_COLLAPSE";
            case 1048576: return "ACTION_DISMISS";
            case 2097152: return "ACTION_SET_TEXT";
            case 16908342: return "ACTION_SHOW_ON_SCREEN";
            case 16908343: return "ACTION_SCROLL_TO_POSITION";
            case 16908344: return "ACTION_SCROLL_UP";
            case 16908345: return "ACTION_SCROLL_LEFT";
            case 16908346: return "ACTION_SCROLL_DOWN";
            case 16908347: return "ACTION_SCROLL_RIGHT";
            case 16908348: return "ACTION_CONTEXT_CLICK";
            case 16908349: return "ACTION_SET_PROGRESS";
            case 16908354: return "ACTION_MOVE_WINDOW";
            case 16908356: return "ACTION_SHOW_TOOLTIP";
            case 16908357: return "ACTION_HIDE_TOOLTIP";
            case 16908358: return "ACTION_PAGE_UP";
            case 16908359: return "ACTION_PAGE_DOWN";
            case 16908360: return "ACTION_PAGE_LEFT";
            case 16908361: return "ACTION_PAGE_RIGHT";
            case 16908362: return "ACTION_PRESS_AND_HOLD";
            case 16908372: return "ACTION_IME_ENTER";
            default: return "ACTION_UNKNOWN";
        }
    }

    @Override
    public String toString() {
        // The text is the platform node's own, without this wrapper's virtual ids.
        return info.toString();
    }
}
