package app.core;

import java.util.HashSet;
import java.util.Set;

/**
 * Processes the owner's unit once; the visited set is shared, so later tasks for the same unit do
 * nothing.
 */
public final class VisitTask implements Action2 {
	public final StatusIndicator owner;
	public final Set<BattleUnit> visited;
	public final Callback5 callback;
	public final byte flags;


	public VisitTask(StatusIndicator owner, HashSet visited, Callback5 callback, byte flags) {
		this.owner = owner;
		this.visited = visited;
		this.callback = callback;
		this.flags = flags;
	}

	@Override
	public final void invoke() {
		final StatusIndicator indicator = owner;
		if (!visited.contains(indicator.owner)) {
			visited.add(indicator.owner);
			indicator.owner.addTileVisibility(flags, callback);
			indicator.effectHost.getSlot(indicator.owner).refreshState();
		}
	}
}
