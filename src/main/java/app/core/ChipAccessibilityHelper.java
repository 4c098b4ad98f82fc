/*
 * Exposes a chip's virtual accessibility nodes through a TypedHolder subclass that forwards each
 * query to the owning ChipExploreHelper. Node lookups copy the helper's node info. Actions on
 * virtual ids update the helper's keyboard and accessibility focus ids, where Integer.MIN_VALUE
 * means nothing is focused. Clicks go to the chip itself, so the owner has to be a
 * ChipTouchHelper, while id -1 sends the action straight to the host view.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import java.util.WeakHashMap;

public final class ChipAccessibilityHelper extends TypedHolder {
    public final ChipExploreHelper owner;

    public ChipAccessibilityHelper(ChipExploreHelper helper) {
        super(0);
        owner = helper;
    }

    @Override
    public final AccessibilityNodeInfoCompat getProvider(int i) {
        var helper = owner;
        int virtualViewId;
        if (i == 2) {
            virtualViewId = helper.accessibilityFocusedId;
        } else {
            virtualViewId = helper.keyboardFocusedId;
        }
        if (virtualViewId == Integer.MIN_VALUE) return null;
        return getProviderAt(virtualViewId);
    }

    @Override
    public final AccessibilityNodeInfoCompat getProviderAt(int virtualViewId) {
        var helper = owner;
        var node = helper.getNodeInfo(virtualViewId);
        AccessibilityNodeInfo nodeInfo = AccessibilityNodeInfo.obtain(node.info);
        return new AccessibilityNodeInfoCompat(nodeInfo);
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle bundle) {
        var helper = owner;
        var view = helper.hostView;
        boolean z;
        if (virtualViewId != -1) {
            z = true;
            if (action != 1) {
                if (action != 2) {
                    z = false;
                    // Accessibility focus is granted only while the accessibility manager is
                    // enabled with touch exploration on. The previously focused id loses focus
                    // first and gets event type 65536, then the new id gets 32768.
                    if (action != AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS) {
                        // Clearing succeeds only for the id that holds accessibility focus; any
                        // other id returns false.
                        if (action != AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS) {
                            var chipHelper = (ChipTouchHelper) helper;
                            if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                                Chip chip = chipHelper.chip;
                                // Virtual id 0 is the chip body and id 1 its close icon.
                                if (virtualViewId == 0) {
                                    return chip.performClick();
                                }
                                if (virtualViewId == 1) {
                                    chip.playSoundEffect(0);
                                    View.OnClickListener listener = chip.onCloseIconClickListener;
                                    // The close-icon click reports true only if a close listener
                                    // is set, though the click sound plays either way.
                                    if (listener != null) { listener.onClick(chip); z = true; }
                                    if (chip.touchHelperEnabled) chip.touchHelper.sendEventForVirtualView(1, 1);
                                    return z;
                                }
                            }
                        } else if (helper.accessibilityFocusedId == virtualViewId) {
                            helper.accessibilityFocusedId = Integer.MIN_VALUE;
                            view.invalidate();
                            helper.sendEventForVirtualView(virtualViewId, 65536);
                            z = true;
                        } else z = false;
                    } else {
                        AccessibilityManager manager = helper.accessibilityManager;
                        if (manager.isEnabled() && manager.isTouchExplorationEnabled()) {
                            int accessibilityFocusedId = helper.accessibilityFocusedId;
                            if (accessibilityFocusedId != virtualViewId) {
                                if (accessibilityFocusedId != Integer.MIN_VALUE) {
                                    helper.accessibilityFocusedId = Integer.MIN_VALUE;
                                    helper.hostView.invalidate();
                                    helper.sendEventForVirtualView(accessibilityFocusedId, 65536);
                                }
                                helper.accessibilityFocusedId = virtualViewId;
                                view.invalidate();
                                helper.sendEventForVirtualView(virtualViewId, 32768);
                                z = true;
                            } else z = false;
                        } else z = false;
                    }
                } else z = helper.clearKeyboardFocus(virtualViewId);
            } else z = helper.requestKeyboardFocus(virtualViewId);
        } else {
            WeakHashMap weakHashMap = ViewHelper.sViewPropertyCache;
            // Id -1 is the host view itself, which handles the action as an ordinary view.
            z = view.performAccessibilityAction(action, bundle);
        }
        return z;
    }
}
