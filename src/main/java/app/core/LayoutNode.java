/*
 * Base layout node carrying sizes, offsets, flags, a label and an owner; its measuring,
 * collecting, applying and resetting hooks do nothing here and withSize returns the same node, so
 * any behavior comes from overriding them.
 */
package app.core;

import java.util.ArrayList;

public class LayoutNode {
	public short spacing;

	public int sizeA, sizeB;
	public int offsetA, offsetB;
	public short shortFlagA, shortFlagB, shortFlagC;
	public String label;
	public boolean selected, matched;

	public final StyledBase owner;


	public LayoutNode(StyledBase owner2) {
		owner = owner2;
	}

	public final int totalSize() {
		// Sums both offsets and the spacing, so offsetA 4, offsetB 6 and spacing 2 give 12.
		return offsetB + offsetA + spacing;
	}

	public void apply(final DualSelector stats) {}

	public void collect(final ArrayList nodes, int primaryOffset, int secondaryOffset) {
	}

	public LayoutNode withSize(int x, int y) {
		return this;
	}

	public void reset() {
	}

	public void measure(int width, int height) {
	}

	/** Records and returns whether the target is this node or shares its owner. */
	public boolean matches(final LayoutNode target) {
		return (matched = (this == target || (target != null && owner == target.owner)));
	}
}
