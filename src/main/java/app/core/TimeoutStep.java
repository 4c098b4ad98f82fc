/*
 * Battle step that shows message 5000 as battle text and starts the battle timer.
 */
package app.core;

public final class TimeoutStep extends BattleAction
{

	@Override
	public final void apply(BattleScreen2 battleScreen)
	{
		battleScreen.showBattleText(Strings2.get(5000));
		battleScreen.battle.setTimerRunning(true);
	}

}
