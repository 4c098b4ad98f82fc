/*
 * Message carrying a key and stat values: reading decodes one required int and up to six masked
 * ones, and applying merges them into a matching pending level-up action.
 */
package app.core;

import java.util.LinkedList;

public final class StatsRecord extends Message2 {
	public TimeSpan key;
	public LayoutBounds stats;

	@Override public final void readFields() {
		this.key = readTimeSpan();
		this.stats = new LayoutBounds(1);
		
		// The buffer is consumed in order, so marginLeft comes before the mask byte.
		this.stats.marginLeft = buffer.getInt();

		// Each set bit marks an optional value that follows.
		final byte mask = buffer.get();
		// With mask 0b101, marginTop and marginBottom are read and the other four keep their
		// LayoutBounds(1) values.
		if ((mask & 0b1) != 0) this.stats.marginTop = buffer.getInt();
		if ((mask & 0b10) != 0) this.stats.marginRight = buffer.getInt();
		if ((mask & 0b100) != 0) this.stats.marginBottom = buffer.getInt();
		if ((mask & 0b1000) != 0) this.stats.baseline = buffer.getInt();
		if ((mask & 0b10000) != 0) this.stats.spacing = buffer.getInt();
		if ((mask & 0b100000) != 0) this.stats.weight = buffer.getInt();
	}

	@Override public final void apply() {
		GameSession context = getSession();
		if (context.createInstance(this.key, false, Flags.VALUES) == null) return;

		final TileGameState controller = AppState.activeController;
		if (controller != null && controller.rules != ElementType.INACTIVE) {
			TileGameState gs = AppState.activeController;
			TimeSpan battler = this.key;
			LayoutBounds stats = this.stats;
			// Only the first LevelUpAction whose owner matches is touched; if none matches, the
			// stats are dropped.
			for (BattleAction n : (LinkedList<BattleAction>) gs.pendingActions) {
				if (n instanceof LevelUpAction) {
					LevelUpAction a = (LevelUpAction)n;
					// An action without an owner slot counts as TimeSpan.ZERO.
					if ((a.ownerSlot == null ? TimeSpan.ZERO : (TimeSpan) a.ownerSlot.cache).equals(battler)) {
						if (a.rewards == null) {
							// The record's own LayoutBounds becomes the rewards, so later merges
							// change this same object.
							a.rewards = stats;
							return;
						}
						// Add to the stats already pending for this battler.
						a.rewards.marginLeft += stats.marginLeft;
						a.rewards.marginTop += stats.marginTop;
						a.rewards.marginRight += stats.marginRight;
						a.rewards.marginBottom += stats.marginBottom;
						a.rewards.baseline += stats.baseline;
						a.rewards.spacing += stats.spacing;
						a.rewards.weight += stats.weight;
						return;
					}
				}
			}
		}
	}
}
