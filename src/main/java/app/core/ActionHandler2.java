/*
 * Applies a battle action in which two sides may each pick slots for effects, using one shared
 * chance. The side opposite the target picks slots for primaryEffects. The target side picks slots
 * for secondaryEffects. If either pick changed something, or turns is positive, and the local
 * player is the target, the acting side's base mode and step width are recorded in the account
 * store. A turn-count notice and the extra effects follow, and the step always ends by queueing a
 * follow-up task on the screen.
 */
package app.core;

import java.text.NumberFormat;

public final class ActionHandler2 extends BattleAction {
	public final byte targetType;
	public final AbstractModData[] primaryEffects;
	public final AbstractModData[] secondaryEffects;
	public final int chance;
	public final int turns;
	public final AbstractModData[] extraEffects;

	public ActionHandler2(byte targetType, AbstractModData[] primaryEffects,
					AbstractModData[] secondaryEffects, int chance,
					int turns, AbstractModData[] extraEffects) {
		this.targetType = targetType;
		this.primaryEffects = primaryEffects;
		this.secondaryEffects = secondaryEffects;
		this.chance = chance;
		this.turns = turns;
		this.extraEffects = extraEffects;
	}

	@Override
	public final void apply(BattleScreen2 screen) {
		TileGameState battle = screen.battle;
		byte playerIndex = battle.getPlayerIndex();
		// The acting side is the other one: a targetType of 0 gives 1, and any other value gives
		// 0.
		byte opponentIndex = (byte)(this.targetType != 0?0:1);
		Module target = battle.getPlayerState(this.targetType);
		Module user = battle.getPlayerState(opponentIndex);
		// With no state for the target, nothing is applied and no follow-up task is queued.
		if(target == null) {
			return;
		}

		String targetTitle = target.getTitle();
		target.prepare();
		boolean hasChanged;
		// The acting side picks primary slots only before all players are ready, or when it is the
		// local player; otherwise hasChanged starts false.
		if(!battle.allReady || opponentIndex == playerIndex) {
			hasChanged = user.selectSlots(screen, false, targetTitle, this.primaryEffects, this.chance);
		} else {
			hasChanged = false;
		}

		// The non-short-circuit | makes the target's selectSlots run even when hasChanged is
		// already true. Once all players are ready, the target picks only if it is the local
		// player.
		if(((!battle.allReady || this.targetType == playerIndex) ? hasChanged | target.selectSlots(screen, true, targetTitle, this.secondaryEffects, this.chance) : hasChanged) || this.turns > 0) {
			byte targetType = this.targetType;
			// In effect, the record is made only when the local player is the target.
			if(targetType == playerIndex && (battle.active || targetType == playerIndex)) {
				DefaultConfig accounts = AppState.accountStore;
				byte baseMode = user.getBaseMode();
				int stepWidth = user.getStepWidth();
				accounts.record(baseMode, stepWidth);
			}
		}

		if(this.turns > 0) {
			String notice = Strings2.romText((byte)2, TextStyle2.standard, 15, 59, targetTitle, NumberFormat.getInstance().format((long)this.turns));
			screen.showNotice(notice);
		}

		if(this.targetType == playerIndex) {
			AbstractModData[] effects = this.extraEffects;
			int count = effects.length;

			for(int i = 0; i < count; ++i) {
				AbstractModData effect = effects[i];
				if(effect != null) {
					screen.processEvent(effect);
				}
			}
		}

		SessionTimer2 next;
		// With fastMode off and a player present, battle text is shown and a StepTask2 with 2
		// follows. Otherwise a TimedTask with 0 is queued and no text is shown.
		if(!battle.clock.options.fastMode && !battle.isNoPlayer()) {
			String text = Strings2.get(5084);
			screen.showBattleText(text);
			next = new StepTask2(this, 2);
		} else {
			next = new TimedTask(this, 0);
		}

		screen.enqueue(next);
	}
}
