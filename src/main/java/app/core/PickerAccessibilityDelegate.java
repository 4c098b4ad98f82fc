/*
 * Adjusts the accessibility node of a view according to kind. Each kind first lets the original
 * delegate fill the node and then changes one property. Kind 0 and every unknown kind clear the
 * collection info, kind 1 marks the node as not scrollable, and kind 2 sets a hint for the
 * date-picker toggle.
 */
package app.core;

import android.content.res.Resources;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.pokejia.client.R;

public final class PickerAccessibilityDelegate extends AccessibilityDelegateCompat {
    /**
     * Chooses the branch in onInitializeAccessibilityNodeInfo; target is only used, cast to
     * MonthGridHost, when kind is 2.
     */
    public final int kind;
    public final Object target;

    public PickerAccessibilityDelegate(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        int i;
        AccessibilityNodeInfo info = accessibilityNodeInfoCompat.info;
        int i2 = this.kind;
        // Each branch calls the original delegate before its own change, so the change overrides
        // what the default filled in.
        View.AccessibilityDelegate delegate = mOriginalDelegate;
        switch (i2) {
            case 0:
                delegate.onInitializeAccessibilityNodeInfo(view, info);
                info.setCollectionInfo(null);
                return;
            case 1:
                delegate.onInitializeAccessibilityNodeInfo(view, info);
                info.setScrollable(false);
                return;
            case 2:
                delegate.onInitializeAccessibilityNodeInfo(view, info);
                MonthGridHost monthGridHost = (MonthGridHost) this.target;
                Resources resources = monthGridHost.requireContext().getResources();
                // A visibility of 0 is View.VISIBLE; while the toggle view is visible the hint
                // offers year selection, otherwise day selection.
                if (monthGridHost.toggleView.getVisibility() == 0) {
                    i = R.string.mtrl_picker_toggle_to_year_selection;
                } else {
                    i = R.string.mtrl_picker_toggle_to_day_selection;
                }
                accessibilityNodeInfoCompat.setHintText(resources.getString(i));
                return;
            default:
                delegate.onInitializeAccessibilityNodeInfo(view, info);
                info.setCollectionInfo(null);
                return;
        }
    }
}
