/*
 * A battle action announcing an item used by a unit. render shows a notice naming the unit and the
 * item, and equals compares tier, itemId and the unit's cache.
 */
package app.core;

public final class UnitEntry extends BattleAction {

	public byte tier;
	public PokemonInstance unit;
	public short itemId;

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof UnitEntry)) {
			return false;
		} else {
			UnitEntry entry = (UnitEntry) object;
			if (entry.itemId != this.itemId || entry.tier != this.tier) {
				return false;
			} else if (this.unit == entry.unit) {
				return true;
			} else if (this.unit != null && entry.unit != null) {
				if (!((TimeSpan) this.unit.cache).equals((TimeSpan) entry.unit.cache)) {
					return false;
				} else {
					return true;
				}
			} else {
				return false;
			}
		}
	}

	@Override
	public void render(BattleScreen2 screen) {
		// Under SPECIAL rules, the game loop's active task is disposed and replaced by an
		// AnimatedActor for this unit.
		if (screen.battle.rules == ElementType.SPECIAL) {
			AnimatedActor task = new AnimatedActor();
			task.finished = false;
			task.trail = null;
			task.effect = null;
			task.scale = 1;
			task.unitRef = this.unit;
			task.init();

			ScreenBase gameLoop = AppState.gameLoop.screen;
			if (gameLoop.activeTask != null) {
				gameLoop.activeTask.dispose();
			}
			gameLoop.activeTask = task;
		}

		// A negative tier uses a different message and also enqueues a DeferredAction15. The item
		// text comes from key itemId + 110000; for example, 5 gives 110005.
		if (this.tier < 0) {
			screen.showNotice(Strings2.romText((byte) 2,
					TextStyle2.DEFAULT, 0x9d,
					0x20, this.unit.getDisplayName(),
					Strings2.get(this.itemId + 110000)));
			screen.enqueue(new DeferredAction15(1, this));
		} else {
			screen.showNotice(Strings2.romText((byte) 2,
					TextStyle2.DEFAULT, 0x9d,
					0x29, this.unit.getDisplayName(),
					Strings2.get(this.itemId + 110000)));
		}
	}
}
