/*
 * Arranges child widgets left to right in a single row. measureChildren caches the summed
 * preferred width and the tallest preferred height, and the dirty flag makes getPrefWidth,
 * getPrefHeight and layout re-measure first. invalidate sets that flag, so any change to the
 * children must go through it before the cached sizes are trusted.
 */
package app.core;

public final class HorizontalGroup extends Widget {

	public float prefHeight;
	public float prefWidth;
	public float spacing;
	public boolean dirty;
	public float ratio;
	public int alignment;
	public boolean snapToPixels;

	public HorizontalGroup(Widget... widgets) {
		dirty = true;
		// Alignment bits: 0x10 pins the row right, 8 pins it left, and neither centres it; 4 puts
		// it at y offset 0, 2 at height minus prefHeight, and neither centres it vertically. The
		// default of 8 is left and vertically centred.
		alignment = 8;
		snapToPixels = true;
		for (Widget widget : widgets) {
			addChild(widget);
		}
	}

	@Override
	public final int getPrefWidth() {
		if (dirty) {
			measureChildren();
		}
		return (int) prefWidth;
	}

	public final void measureChildren() {
		dirty = false;
		ArrayBase children = new ArrayBase(this.children.toArray());
		int count = children.size;
		// Spacing falls only between neighbours. For example, three children 10, 20 and 30 wide
		// with spacing 5 give 2*5+60 = 70.
		float totalWidth = (float) (count - 1) * spacing;
		prefHeight = 0.0F;
		prefWidth = totalWidth;
		for (int i = 0; i < count; i++) {
			Widget child = (Widget) children.get(i);
			prefWidth += (float) child.getPrefWidth();
			prefHeight = Math.max(prefHeight, (float) child.getPrefHeight());
		}
		prefHeight += 0.0F;
		if (snapToPixels) {
			// Snapping rounds to whole pixels, so 70.4 becomes 70.
			prefWidth = Math.round(prefWidth);
			prefHeight = Math.round(prefHeight);
		}
	}

	@Override
	public final void layout() {
		if (dirty) {
			measureChildren();
		}
		float currentSpacing = spacing;
		float containerHeight = height;
		float fillRatio = ratio;
		float availableHeight = (prefHeight - 0.0F) - 0.0F;
		int align = alignment;
		float cursorX;
		if ((align & 0x10) != 0) {
			cursorX = width - prefWidth + 0.0F;
		} else if ((align & 8) != 0) {
			cursorX = 0.0F;
		} else {
			cursorX = (width - prefWidth) / 2.0F + 0.0F;
		}
		float cursorY;
		if ((align & 4) != 0) {
			cursorY = 0.0F;
		} else if ((align & 2) != 0) {
			cursorY = containerHeight - 0.0F - availableHeight;
		} else {
			cursorY = (containerHeight - 0.0F - 0.0F - availableHeight) / 2.0F + 0.0F;
		}
		ArrayBase children = new ArrayBase(this.children.toArray());
		int count = children.size;
		for (int i = 0; i != count; i++) {
			Widget child = (Widget) children.get(i);
			float w = (float) child.getPrefWidth();
			float h = (float) child.getPrefHeight();
			// A positive ratio replaces the child's own preferred height with that fraction of the
			// row height. The result is then raised to the child's minimum and capped by its
			// maximum, but only when that maximum is positive.
			if (fillRatio > 0.0F) {
				h = availableHeight * fillRatio;
			}
			float maxH = Math.max(h, (float) child.getMinHeight());
			float maxHeight = (float) child.getMaxHeight();
			if (maxHeight > 0.0F && maxH > maxHeight) {
				maxH = maxHeight;
			}
			// Each child is centred vertically within the row's preferred height.
			float y2 = (availableHeight - maxH) / 2.0F + cursorY;
			child.setPosition((int) (left + cursorX), (int) (top + y2));
			child.setSize((int) w, (int) maxH);
			// Each child's x starts where the previous one ended plus the spacing.
			cursorX += w + currentSpacing;
			child.validate();
		}
	}

	@Override
	public final int getPrefHeight() {
		if (dirty) {
			measureChildren();
		}
		return (int) prefHeight;
	}

	@Override
	public final void invalidate() {
		super.invalidate();
		dirty = true;
	}

	public HorizontalGroup() {
	}

	@Override
	public final String getLabel() {
		return "";
	}
}
