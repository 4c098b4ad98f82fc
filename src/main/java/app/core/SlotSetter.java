/*
 * Battle action that sets one slot's ready flag, clears that slot's player entry, stops the timer
 * and marks the battle unfinished. The slot must be a valid index into both arrays.
 */
package app.core;

public final class SlotSetter extends BattleAction
{
	public final byte slot;
	public final boolean value;

	public SlotSetter(byte slot, boolean value)
	{
		super();
		this.slot = slot;
		this.value = value;
	}

	@Override
	public final void execute(BattleScreen2 screen)
	{
		screen.battle.readyFlags[this.slot] = this.value;
		screen.battle.players3[this.slot] = null;
		screen.battle.setTimerRunning(false);
		screen.battle.finished = false;
	}
}
