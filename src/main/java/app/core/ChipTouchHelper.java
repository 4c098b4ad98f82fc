/*
 * Exposes a chip's close icon to accessibility services as virtual view 1, alongside view 0.
 * getVisibleVirtualViewIds decides whether view 1 exists, and onPopulateNodeForVirtualView fills
 * its node. All reads use the chip field, which is the first constructor argument; the base helper
 * receives the second.
 */
package app.core;

import android.text.TextUtils;

import com.google.android.material.chip.Chip;
import com.pokejia.client.R;

import java.util.ArrayList;


public final class ChipTouchHelper extends ChipExploreHelper {
	public final Chip chip;

	public ChipTouchHelper(Chip chip, Chip chip1) {
		super(chip1);
		this.chip = chip;
	}

	@Override
	public final void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat nodeInfo) {
		if (virtualViewId == 1) {
			// The label prefers the chip's own close-icon description. Otherwise it is the
			// formatted resource string with the chip text, or with an empty string when the text
			// is empty, and the result is trimmed.
			CharSequence str;
			CharSequence closeIconContentDescription = this.chip.getCloseIconContentDescription();
			if (closeIconContentDescription != null) {
				str = closeIconContentDescription;
			} else {
				CharSequence text = this.chip.getText();
				CharSequence str2 = "";
				if (!TextUtils.isEmpty(text)) {
					str2 = text;
				}
				str = this.chip.getContext().getString(R.string.mtrl_chip_close_icon_content_description, new Object[]{str2}).trim();
			}
			nodeInfo.info.setContentDescription(str);
			// The node takes the close icon's touch bounds and a click action, and it is enabled
			// only while the chip is.
			nodeInfo.info.setBoundsInParent(Chip.getCloseIconTouchBoundsInt(this.chip));
			nodeInfo.addAction(AccessibilityActionCompat.clickAction);
			nodeInfo.info.setEnabled(this.chip.isEnabled());
			return;
		}
		// Any other view id gets an empty description and empty bounds.
		nodeInfo.info.setContentDescription("");
		nodeInfo.info.setBoundsInParent(Chip.EMPTY_BOUNDS);
	}

	@Override
	public final void getVisibleVirtualViewIds(ArrayList list) {
		boolean z = false;
		// View 0 is always listed; view 1 only when the close icon is shown and has a click listener.
		list.add(Integer.valueOf(0));
		if (this.chip.hasCloseIcon()) {
			ChipDrawable chipDrawable = this.chip.chipDrawable;
			// The icon counts as shown only when a drawable exists and its closeIconShown flag is
			// set.
			if (!(chipDrawable == null || !chipDrawable.closeIconShown)) {
				z = true;
			}
			if (z && this.chip.onCloseIconClickListener != null) {
				list.add(Integer.valueOf(1));
			}
		}
	}
}
