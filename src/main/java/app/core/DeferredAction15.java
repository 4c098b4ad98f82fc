/*
 * A deferred task whose behaviour depends on kind. Kind 0 runs a Runnable whenever it is polled
 * for activity. Kind 1 opens a skill selection panel for a unit entry. Kind 2 sends a string as a
 * battle channel message. Any other kind, including the BattleScreen3 constructor's 3, starts team
 * timers and rebuilds the battle screen's panels for its presenter type. getHandler, isActive,
 * onTimeout and isExpired all switch on the same kind.
 */
package app.core;

public final class DeferredAction15 extends SessionTimer2 {
	/**
	 * Values 0, 1 and 2 have their own branches; any other value takes the default branches, which
	 * cast payload to BattleScreen3.
	 */
	public final int kind;
	/**
	 * Its type must match kind: Runnable for 0, UnitEntry for 1, String for 2, BattleScreen3
	 * otherwise. A mismatch throws ClassCastException at the cast.
	 */
	public final Object payload;

	public DeferredAction15(int i, Object obj) {
		this.kind = i;
		this.payload = obj;
	}

	public DeferredAction15(BattleScreen3 battleScreen3) {
		this.kind = 3;
		this.payload = battleScreen3;
	}

	@Override
	public final AppHelper getHandler() {
		switch (this.kind) {
		case 0:
			return AppHelper.factoryDefault;
		case 1:
			return AppHelper.cacheDefault;
		case 2:
			return AppHelper.encoderDefault;
		default:
			return AppHelper.timerDefault;
		}
	}

	@Override
	public final boolean isActive() {
		boolean z;
		switch (this.kind) {
		// Kind 0 does its work here, so the runnable runs on every activity check; its onTimeout
		// branch does nothing.
		case 0:
			((Runnable) this.payload).run();
			return true;
		case 1:
			Widget panel = AppState.gameLoop.screens.battleScreen.extraPanel;
			// Kind 1 stays active only while no extra panel is showing, either because none exists
			// or because it is invisible.
			z = panel == null || !panel.visible;
			return z;
		default:
			return true;
		}
	}

	@Override
	public final void onTimeout() {
		switch (this.kind) {
		case 0:
			break;
		case 1:
			BattleScreen2 screen = AppState.gameLoop.screens.battleScreen;
			UnitEntry entry = (UnitEntry) this.payload;
			AppState.initPlatform();

			// An open overlay is closed and extraPanel cleared before the new SkillSelectPanel is
			// built and shown as the overlay.
			if (screen.overlay != null) {
				screen.extraPanel = null;
				screen.closeOverlay();
			}

			screen.extraPanel = new SkillSelectPanel(screen, entry);
			AppState.initPlatform();
			screen.closeOverlay();
			screen.addOverlay(screen.extraPanel);

			break;
		case 2:
			// Kind 2 drops the message when licenseState is null.
			if (AppState.licenseState != null) {
				String str = (String) this.payload;
				AppState.licenseState.sendChannelMessage(MessageType.BATTLE, str);
			}
			return;
		default:
			for (TimerSession gameTimer : ((BattleScreen3) this.payload).teams) {
				// Stopped teams are skipped. A timer that is already running logs an error with a
				// stack trace but is still marked running, and startedAt is reset to the current
				// epoch seconds, cut to int.
				if (!gameTimer.stopped) {
					Countdown timer = gameTimer.timer;
					if (timer.running) {
						RuntimeException e = new RuntimeException();
						Countdown.LOG.error("Attempt to start timer which is already running.", e);
					}
					timer.running = true;
					timer.startedAt = (int) (System.currentTimeMillis() / 1000L);
				}
			}
			BattleScreen3 battle = (BattleScreen3) this.payload;
			battle.bottomPanel.model.clear();
			battle.bottomPanel.setStyle("battle-panel");
			int[] iArr = SwitchMaps.battleModes;
			// The presenter type code is mapped through SwitchMaps.battleModes. Modes 1 and 2
			// build player buttons and the enemy layout, 3 lays out only the enemy screen, and 4
			// shows a team preview with the player buttons disabled. Any other result throws
			// IllegalArgumentException.
			switch (iArr[battle.battleState.presenter.typeCode]) {
			case 1:
			case 2:
				battle.createPlayerButtons();
				battle.updatePokemonButtons();
				battle.layoutEnemyScreen();
				battle.playerPanel.setActive(true);
				battle.previousButton.setText2(Strings2.get(5029));
				break;
			case 3:
				battle.layoutEnemyScreen();
				break;
			case 4:
				battle.createPlayerButtons();
				battle.updatePokemonButtons();
				battle.playerPanel.setActive(true);
				battle.returnButton.setActive(false);
				for (BattleButton button : battle.playerButtons) {
					button.setEnabled(false);
				}
				AppState.initPlatform();
				TeamPreview list = new TeamPreview(battle.playerTeam.stages);
				battle.previousButton.setText2(Strings2.get(5048));
				TableWidget2 panel = battle.topPanel;
				// Filling spacer cells on each side of the TeamPreview cell center the preview in
				// the top panel.
				Widget spacer = new Widget();
				panel.model.cellOf(spacer).fill();
				panel.currentLayout();
				panel.layoutCell(list);
				panel.currentLayout();
				spacer = new Widget();
				panel.model.cellOf(spacer).fill();
				battle.bottomPanel.layoutCell(battle.previousButton);
				break;
			default:
				throw new IllegalArgumentException(String.valueOf(battle.battleState.presenter));
			}
			battle.renderer.hide();
			battle.setStyle("battlegui-dark");
			return;
		}
	}

	@Override
	public final boolean isExpired() {
		switch (this.kind) {
		// Kind 1 never reports itself expired here; every other kind defers to SessionTimer2.
		case 1:
			return false;
		default:
			return super.isExpired();
		}
	}
}
