/*
 * A cursor over Android item views that walks layout positions, adding direction to position at
 * each step. findNextView either scans the given children for a non-removed view at position and
 * then moves position to the nearest other child ahead, or, when children is null, takes the view
 * from the Recycler and steps position.
 */
package app.core;

import android.view.View;

import java.util.List;

public final class LayoutCursor {
	public List children;
	public int position;
	public int direction;
	public int pageSize;
	public int offset;
	public int maxPosition;
	public int lastIndex;
	public boolean isWrapping;
	public int rowCount;
	public int columnCount;
	public int spacing;
	public boolean isFlipped;

	public final void selectNearestTo(View ignored) { // moves position to the closest child ahead in the current direction
		int count = children.size();
		View nearest = null;
		int bestDistance = Integer.MAX_VALUE;

		for (int i = 0; i < count; ++i) {
			View child = ((Key) children.get(i)).itemView;
			AnchoredLayoutParams params = (AnchoredLayoutParams) child.getLayoutParams();
			if (child != ignored && !params.anchor.isRemoved()) {
				// Multiplying by direction keeps only children at or ahead of position. With
				// position 5 and direction -1, a child at 3 gives 2 and a child at 7 gives -2,
				// which is skipped.
				int distance = (params.anchor.getLayoutPosition() - position) * direction;
				if (distance >= 0 && distance < bestDistance) {
					nearest = child;
					// Distance zero cannot be beaten, so the scan stops without updating
					// bestDistance.
					if (distance == 0) {
						break;
					}

					bestDistance = distance;
				}
			}
		}

		// With no child ahead, position becomes -1.
		position = nearest == null ? -1 : ((AnchoredLayoutParams) nearest.getLayoutParams()).anchor.getLayoutPosition();
	}

	public final View findNextView(Recycler pool) {
		View view;
		if (children != null) { // take the view from the child list
			int count = children.size();

			for (int i = 0; i < count; ++i) {
				view = ((Key) children.get(i)).itemView;
				AnchoredLayoutParams params = (AnchoredLayoutParams) view.getLayoutParams();
				if (!params.anchor.isRemoved() && position == params.anchor.getLayoutPosition()) {
					// Passing the found view as ignored makes the next position come from another
					// child.
					this.selectNearestTo(view);
					return view;
				}
			}

			// When no child sits at position, the result is null and position does not change.
			view = null;
		} else { // use viewpool instead
			view = pool.getViewForPosition(position);
			position += direction;
		}

		return view;
	}
}
