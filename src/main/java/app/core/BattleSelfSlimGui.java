/*
 * A BattleStatusPanel variant whose getY returns 39 after calling AppState.initPlatform on every
 * call, labelled "battle-gui-self-slim".
 */
package app.core;

public final class BattleSelfSlimGui extends BattleStatusPanel {

	@Override
	public final int getY() {
		AppState.initPlatform();
		return 39;
	}

	@Override
	public final String getLabelText() {
		return "battle-gui-self-slim";
	}

	public BattleSelfSlimGui(BasePanel page, byte borderIndex, byte align, TileGameState visibleStatusCount) {

		super(page, borderIndex, align, visibleStatusCount);
	}

}
