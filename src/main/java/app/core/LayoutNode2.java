/*
 * A base layout node tied to an owner; its bind, collect, measure, reset and offset hooks do
 * nothing by default, and withOffset returns the node itself. totalSize adds startX, width and
 * padding, so 10, 100 and 4 give 114.
 */
package app.core;

import java.util.ArrayList;

public class LayoutNode2 {
	public final StyledBase owner;
	public int width;
	public String label;
	public short minWidth;
	public short maxWidth;
	public short minHeight;
	public short padding;
	public int startX;
	public int scrollY;
	public boolean sameOwnerFlag;
	public int scrollX;
	public boolean selectable;

	public final int totalSize() {
		return startX + width + padding;
	}

	public void onBind(DualSelector selector) {
	}

	public void collectItems(ArrayList items, int first, int second) {
	}

	public LayoutNode2 withOffset(int x, int y) {
		return this;
	}

	public void measure(int width, int height) {
	}

	public void reset() {
	}

	public boolean sameOwner(LayoutNode2 other) { // true for this node itself or a node with the same owner; the result is also stored
		boolean same;
		// A null other gives false, while the node itself counts as the same owner even when owner
		// is null.
		if (this != other && (other == null || owner != other.owner)) {
			same = false;
		} else {
			same = true;
		}

		this.sameOwnerFlag = same;
		return same;
	}

	public LayoutNode2(StyledBase owner) {
		this.owner = owner;
	}
}
