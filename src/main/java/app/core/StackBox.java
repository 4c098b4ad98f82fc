package app.core;

import java.util.ArrayList;

/**
 * Lines its children up at their preferred sizes, top to bottom when vertical, else left to
 * right. Across the line, align places each child (bit 8 start, bit 16 end, else centred); with
 * grow each child takes the box's whole breadth instead.
 */
public final class StackBox extends Widget {
	public boolean vertical;
	public int align;
	public boolean grow;

	@Override
	public final int getPrefWidth() {
		int w = 0;
		for (Widget child : new ArrayList<>(this.children)) {
			w = vertical ? Math.max(w, child.getPrefWidth()) : w + child.getPrefWidth();
		}
		return w;
	}

	@Override
	public final int getPrefHeight() {
		int h = 0;
		for (Widget child : new ArrayList<>(this.children)) {
			h = vertical ? h + child.getPrefHeight() : Math.max(h, child.getPrefHeight());
		}
		return h;
	}

	@Override
	public final void layout() {
		int along = 0;
		int breadth = vertical ? width : height;
		for (Widget child : new ArrayList<>(this.children)) {
			int length = vertical ? child.getPrefHeight() : child.getPrefWidth();
			int size = grow ? breadth : Math.min(breadth, vertical ? child.getPrefWidth() : child.getPrefHeight());
			int across;
			if (grow || (align & 8) != 0) {
				across = 0;
			} else if ((align & 16) != 0) {
				across = breadth - size;
			} else {
				across = (breadth - size) / 2;
			}
			if (vertical) {
				child.setPosition((int) (left + across), (int) (top + along));
				child.setSize(size, length);
			} else {
				child.setPosition((int) (left + along), (int) (top + across));
				child.setSize(length, size);
			}
			along += length;
			child.validate();
		}
	}
}
