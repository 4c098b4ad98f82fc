/*
 * Picks and lays out the combat panel for a unit. Standard rules get a BattleFloatPanel, and any
 * rules other than standard or boss get an EnemyPanel. The panel is placed in a cell at its own
 * position, then laid out or padded, and the stats panel is added before the final layout.
 */
package app.core;

public final class TurnController extends BasePanel {
	@Override
	public final void initCombat(byte id, byte side, TileGameState gameState) {
		if (gameState.rules == ElementType.STANDARD) {
			screenState = new BattleFloatPanel(this, id, side, gameState);
		} else {
			if (gameState.rules == ElementType.BOSS) {
				BattleUnit pool = gameState.getTile(id, side);
				// Under boss rules the boss GUI is used only when the unit at this id and side is
				// the selected tile; a missing unit or an unselected one falls back to
				// BattleFloatPanel.
				if (pool != null && gameState.selectedTile == pool) {
					screenState = new BossBattleGui(this, id, side, gameState);
				} else {
					screenState = new BattleFloatPanel(this, id, side, gameState);
				}
			} else {
				screenState = new EnemyPanel(this, id, side, gameState);
			}
		}
		Cell2 cell = layoutCell(screenState);
		cell.setX(screenState.getX());
		cell.setY(screenState.getY());
		// A special-mode panel yields installerFallback and takes currentLayout. Other panels
		// yield policyDefault and, when that value differs from installerFallback, get padding of
		// 10 on top and 6 on each side.
		if ((screenState.isSpecialMode() ? AppHelper.installerFallback : AppHelper.policyDefault) == AppHelper.installerFallback) {
			currentLayout();
		} else {
			cell.padTop(10);
			cell.padLeft(6);
			cell.padRight(6);
		}
		addChild(statsPanel);
		layout();
	}

	public TurnController(GameListener bBP, byte id, byte side, TileGameState gameState) {
		super(bBP, id, side, gameState);
	}
}
