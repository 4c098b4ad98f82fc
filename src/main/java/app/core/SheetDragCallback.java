/*
 * Supplies side-sheet drag geometry for a SideSheetBehavior and switches each calculation on mode,
 * either 0 or any other value. The offsets come from the behavior's child width, parent width,
 * inner edge and margin fields. getSlideOffset maps a position onto the span between getMinOffset
 * and getMaxOffset. The fling, threshold and settle checks decide how a drag ends.
 */
package app.core;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SheetDragCallback extends UiBridge {
	// Selects which edge variant every method below works on: 0 or any other value.
	public final int mode;
	public final SideSheetBehavior behavior;

	public SheetDragCallback(SideSheetBehavior behavior, int mode) {
		this.mode = mode;
		this.behavior = behavior;
	}

	/**
	 * A fling counts only when horizontal speed beats vertical speed and exceeds 500. Both
	 * branches are identical, and getClass only forces a NullPointerException if behavior is null.
	 */
	public final boolean isHorizontalFling(float xVelocity, float yVelocity) {
		int mode = this.mode;
		SideSheetBehavior behavior = this.behavior;
		switch (mode) {
			case 0:
				if (Math.abs(xVelocity) > Math.abs(yVelocity)) {
					float f = Math.abs(xVelocity);
					behavior.getClass();
					return f > 500;
				}
				return false;
			default:
				if (Math.abs(xVelocity) > Math.abs(yVelocity)) {
					float f = Math.abs(xVelocity);
					behavior.getClass();
					return f > 500;
				}
				return false;
		}
	}

	public final boolean isOverThreshold(View child, float openingThreshold) {
		int mode = this.mode;
		SideSheetBehavior sideSheetBehavior = this.behavior;
		switch (mode) {
			case 0:
				// Adds openingThreshold scaled by hideFriction to the child's left edge (mode 0)
				// or right edge and tests whether the magnitude exceeds 0.5.
				return Math.abs(child.getLeft() + (openingThreshold * sideSheetBehavior.hideFriction)) > 0.5F;
			default:
				return Math.abs(child.getRight() + (openingThreshold * sideSheetBehavior.hideFriction)) > 0.5F;
		}
	}

	public final boolean isDraggingOutward(float openingThreshold) {
		int mode = this.mode;
		switch (mode) {
			case 0:
				return openingThreshold > 0.0f;
			default:
				return openingThreshold < 0.0f;
		}
	}

	public final boolean shouldSettleHidden(View view) {
		int mode = this.mode;
		switch (mode) {
			case 0:
				// Integer division truncates; mode 0 compares the right edge with half of max
				// minus min, the other mode compares the left edge with the midpoint.
				return view.getRight() < (getMaxOffset() - getMinOffset()) / 2;
			default:
				if (view.getLeft() > (getMaxOffset() + getMinOffset()) / 2) {
					return true;
				}
				return false;
		}
	}

	public final int getMinOffset() {
		int mode = this.mode;
		SideSheetBehavior behavior = this.behavior;
		switch (mode) {
			case 0:
				return -behavior.childWidth - behavior.innerMargin;
			default:
				return behavior.parentWidth;
		}
	}

	public final int getMaxOffset() {
		int mode = this.mode;
		SideSheetBehavior behavior = this.behavior;
		switch (mode) {
			case 0:
				return Math.max(0, behavior.parentInnerEdge + behavior.innerMargin);
			default:
				// This is parent width minus child width and twice the margin, floored at 0; for
				// example, parent 1080, child 300 and margin 20 give 740.
				return Math.max(0, getMinOffset() - behavior.childWidth - behavior.innerMargin);
		}
	}

	public final float getSlideOffset(int left) {
		switch (mode) {
			case 0: {
				float hiddenOffset = getMinOffset();
				// For example, with min -320 and max 0, left -160 gives (-160 + 320) / 320 = 0.5;
				// the float operand keeps the division from truncating.
				return (left - hiddenOffset) / (getMaxOffset() - hiddenOffset);
			}
			default: {
				float hiddenOffset = getMinOffset();
				// For example, with parent 1080 and max 740, left 910 gives (1080 - 910) / (1080 -
				// 740) = 0.5.
				return (hiddenOffset - left) / (hiddenOffset - getMaxOffset());
			}
		}
	}
}
