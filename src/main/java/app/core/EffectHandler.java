/*
 * Shows the battle message chosen by a fixed kind number, using the attacker's or target's name
 * and some follow-up actions, and reports a byte code for that kind. Some branches also change
 * unit state or turn counters.
 */
package app.core;

public final class EffectHandler extends FlaggedNode implements BatchDrawer {

	/**
	 * This value chooses both the message branch and the code returned by getKind.
	 */
	public final int kind14;

	public EffectHandler(int i) {
		super();
		this.kind14 = i;
	}

	@Override
	public final void applyRenderState(BattleUnit atkUnit, BattleUnit tarUnit, boolean hattrick, boolean atkAttach, short effect, boolean primaryAttack, BattleScreen2 screen, FlagSet flag){
		// Most branches read unit names without a null check, so they expect the units they name
		// to be present; only kinds 0, 3 and 14 check for null first.
		switch(kind14){
		case 0:{
			// This is skipped when the target is absent or fainted; otherwise the dialog hands off
			// to an ActionTask15 follow-up.
			if (tarUnit != null && !tarUnit.unitState.isFainted()) {
				String[] args = {tarUnit.getName()};
				screen.showDialog(Strings2.romText((byte) 2, TextStyle2.DEFAULT_STYLE, 14, screen.battle.adjustForTile(195, tarUnit), args), new ActionTask15(tarUnit, screen, 0));
			}
		}
		break;
		case 1:{
			String[] args = {tarUnit.getName()};
			screen.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT_STYLE, 14, screen.battle.adjustForTile(670, tarUnit), args));
		}
		break;
		case 3:{
			if (atkUnit != null && tarUnit != null) {
				String[] args = {atkUnit.getName()};
				screen.showDialog(Strings2.romText((byte) 2, TextStyle2.DEFAULT_STYLE, 14, screen.battle.adjustForTile(673, atkUnit), args), new AttackAction(tarUnit, atkUnit, screen));
			}
		}
		break;
		case 4:{
			screen.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT_STYLE, 14, screen.battle.adjustForTile(1044, atkUnit), atkUnit.getName(), tarUnit.getName()));
		}
		break;
		case 5:{
			String[] args = {atkUnit.getName()};
			DuelUtils.attachListener(6, atkUnit, screen, Strings2.romText((byte) 2, TextStyle2.DEFAULT_STYLE, 14, screen.battle.adjustForTile(736, atkUnit), args));
		}
		break;
		case 8:{
			screen.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT_STYLE, 14, screen.battle.adjustForTile(1128, tarUnit), tarUnit.getName()));
			// Marks the target as finished after its notice is queued.
			tarUnit.isFinished = true;
		}
		break;
		case 9:{
			// Unlike the other branches, this text id is fixed rather than adjusted for the
			// target.
			screen.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT_STYLE, 15, 102, tarUnit.getName()));
		}
		break;
		case 13:{
			screen.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT_STYLE, 14, screen.battle.adjustForTile(667, tarUnit), tarUnit.getName()));
		}
		break;
		case 10:{
			screen.showMessageThen(Strings2.format(200522, tarUnit.getColoredTitle()), new ActionTask15(screen, tarUnit, 2));
		}
		break;
		case 2:{
			// Uses neither unit.
			screen.showDialog(Strings2.format(TextStyle2.DEFAULT_STYLE, 15, 101), new UiActionTask2(screen, 21));
		}
		break;
		case 14:{
			GameItem kotodama = ItemRegistry2.INSTANCE.getOrCreate((short) 5270);
			if (atkUnit != null) {
				screen.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT_STYLE, 14, screen.battle.adjustForTile(1038, atkUnit), atkUnit.getName(), Strings2.get(kotodama.nameId)));
			}
		}
		break;
		case 6:{
			screen.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT_STYLE, 14, screen.battle.adjustForTile(872, tarUnit), tarUnit.getName()));
		}
		break;
		case 7:{
			screen.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT_STYLE, 14, screen.battle.adjustForTile(532, tarUnit), tarUnit.getName()));
		}
		break;
		// Although placed before case 11, this runs only for kinds that have no case of their own,
		// and its break keeps it from running into case 11.
		default:{
			String[] args = new String[2];
			GameItem item = ItemRegistry2.INSTANCE.getOrCreate((short) 5295);
			args[0] = atkUnit.getName();
			args[1] = Strings2.get(item.nameId);
			screen.showNotice(Strings2.format(6068, args));
		}
		break;
		case 11:{
			String[] args = new String[3];
			GameItem item = ItemRegistry2.INSTANCE.getOrCreate((short) 5288);
			int textId = screen.battle.computeMoveCost(1111, atkUnit, tarUnit);
			args[0] = atkUnit.getName();
			args[1] = tarUnit.getName();
			args[2] = Strings2.get(item.nameId);
			screen.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT_STYLE, 14, textId, args));
			// Turn counters change only when a controller and a game screen exist: the target's
			// becomes 0, the attacker's becomes the item id 5288, and each matching tooltip slot
			// is refreshed.
			if (AppState.activeController != null && AppState.gameLoop.screen != null) {
				BattleUnit rct = AppState.activeController.findTileByKey(tarUnit.getUnitKind());
				if (rct != null) { rct.setTurnCounter((short) 0); AppState.gameLoop.screen.tooltipHost.getSlotAt(rct.teamIndex, rct.positionIndex).refreshState(); }
				rct = AppState.activeController.findTileByKey(atkUnit.getUnitKind());
				if (rct != null) { rct.setTurnCounter((short) 5288); AppState.gameLoop.screen.tooltipHost.getSlotAt(rct.teamIndex, rct.positionIndex).refreshState(); }
			}
		}
		break;
		case 12:{
		}
		break;
		}
	}
	
	@Override
	public final byte getKind() {
		// Kinds without a case return 87, matching the default branch above.
		switch (kind14) {
		case 0:
			return (byte) 126;
		case 1:
			return (byte) 67;
		case 2:
			return (byte) 125;
		case 3:
			return (byte) 123;
		case 4:
			return (byte) 63;
		case 5:
			return (byte) 38;
		case 6:
			return (byte) 37;
		case 7:
			return (byte) 20;
		case 8:
			return (byte) -7;
		case 9:
			return (byte) 72;
		case 10:
			return (byte) -28;
		case 11:
			return (byte) 127;
		case 12:
			return (byte) 40;
		case 13:
			return (byte) 34;
		case 14:
			return (byte) 88;
		default:
			return (byte) 87;
		}
	}
}
