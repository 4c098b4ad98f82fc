/*
 * Starts a column move in the slot table when the level's primary entity is selected with button
 * 1. It checks the column's level and phase and picks a target key-frame row. It then locks the
 * column, plays its animation, marks the app busy, schedules two follow-up tasks and stores a
 * deferred action carrying the target row and final state.
 */
package app.core;

public final class ColumnMoveRule extends BaseHandler {

	public final SlotAnimator table;

	public final int column;

	public final int row;

	public final int expected;

	public ColumnMoveRule(final SlotAnimator table, final int column, final int row, final int expected) {
		this.table = table;
		this.column = column;
		this.row = row;
		this.expected = expected;
	}

	@Override
	public final boolean onSelect(final MapEntity map, final BaseEntity2 entry, final byte button) {
		if (button != 1) {
			return false;
		}
		if (entry != AppState.levelInfo.primary) {
			return false;
		}
		final int row = this.row;
		final int column = this.column;
		final int expected = this.expected;
		final SlotAnimator table = this.table;
		// An expected value of -1 accepts any level. Any other expected level that differs from
		// the column's current level consumes the selection without moving.
		if (expected != -1 && expected != table.currentLevels[column]) {
			return true;
		}
		final int currentRow = table.slotPhases[column];
		// The phase must be 0 when expected is -1 and 1 otherwise. A phase of -1 always blocks the
		// move.
		if (currentRow == -1 || currentRow != (expected == -1 ? 0 : 1)) {
			return true;
		}
		// first other key frame row fitting the current level, else the own row
		short[] targetRow;
		int i = 0;
		while (true) {
			final short[][] rows = table.keyFrames[column];
			if (i >= rows.length) {
				targetRow = rows[row];
				break;
			}
			if (i != row) {
				targetRow = rows[i];
				final short level = targetRow[2];
				if (level == -1 || level == table.currentLevels[column]) {
					break;
				}
			}
			i++;
		}
		// The state is cloned so that setting facing to 1 leaves the entity's own state untouched.
		final GlyphAttributes finalState = entry.stateData.clone();
		finalState.facing = 1;
		table.lockedSlots[column] = true;
		table.slotSources[column].playAnimation(2, false, null);
		AppState.licenseState.busy = true;
		TaskScheduler3.schedule(new ColumnMoveTask(this, 0, entry), (float) 0.15F);
		// The second task waits for both animation sizes plus 250, divided by 1000. For example,
		// sizes 400 and 350 give a delay of 1.15.
		TaskScheduler3.schedule(new ColumnMoveTask(this, 1, entry), (AnimationType.TYPE_167.size + 150 + AnimationType.TYPE_145.size + 100) / 1000.0F);
		table.pendingActions[column] = new DeferredActionTask(this, entry, targetRow, finalState, 2);
		return true;
	}
}
