/*
 * Per-span cache for a staggered grid manager; reset restores its markers and flags.
 */
package app.core;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.Arrays;

public final class StaggeredSpanState {
	public final StaggeredGridLayoutManager layoutManager;
	public int[] spans;
	public boolean checked;
	public int cachedStart;
	public int cachedEnd;
	public boolean fullSpan;
	public boolean invalidated;

	public StaggeredSpanState(StaggeredGridLayoutManager layoutManager) {
		this.layoutManager = layoutManager;
		reset();
	}

	public final void reset() {
		cachedStart = -1;
		cachedEnd = Integer.MIN_VALUE;
		fullSpan = false;
		checked = false;
		invalidated = false;
		// spans is still null when the constructor calls reset, so the fill only happens on later
		// resets once an array has been set.
		if (spans != null) Arrays.fill(spans, -1);
	}
}
