/*
 * Runs the battle screen's four-seat intro and keeps its title in step with the battle state.
 * render moves introState through four stages: a starting message, choosing units, choosing moves
 * and a ready banner. It also reformats the title whenever the battle state's counter changes.
 * introState is shared across methods, with -1 meaning no intro: layout makes rows interactive
 * only then, and handleInput swallows confirm and cancel presses otherwise. updateSlots copies the
 * battle state's tiles into rows and resets the countdown tier. isInteractive reports input as
 * blocked while any visible row's timer or bars are still moving.
 */
package app.core;

public final class Battle extends BattleScreen2 {

	/**
	 * Stage values stored in introState run from 0 to 3 in order; layout and handleInput treat -1
	 * as the state with no intro running.
	 */
	private static final short						INTRO_STATE_STARTING			= 0;
	private static final short						INTRO_STATE_CHOOSE_POKEMON		= 1;
	private static final short						INTRO_STATE_CHOOSE_MOVE			= 2;
	private static final short						INTRO_STATE_READY				= 3;

	public byte										introState;
	public TextLabel3								titleLabel2;
	public TextLabel3								statusLabel;
	public CountdownWidget							countdown;
	public Widget									header;
	public TextLabel3								hintLabel;
	public BattleRow[]								rows;
	public BattleSeat[]									seats;

	public short									pendingBonus;

	public long										stageStartMillis;
	/**
	 * Last clamped counter shown in the title; the clamped value is always at least 1, so a value
	 * of 0 here always differs from it.
	 */
	public int										displayedSpeed;
	public byte										localSide;
	public long										lastTickTime;
	public boolean									locked;
	public boolean									finished;
	public TileGameState								battleState;

	@Override
	public final void render(DrawContext context) {
		super.render(context);

		byte state = introState;

		// Negative states skip every intro stage, and -1 is the value other methods treat as no
		// intro.
		if (state >= INTRO_STATE_STARTING) {
			TextLabel3 label = statusLabel;
			BattleSeat[] sidePokemon = seats;

			switch (state) {
				case INTRO_STATE_STARTING:
					label.fader.setColorAnimated(ColorValue.WHITE, 100);
					label.setText3(Strings2.get(311000));

					// Wait 2 seconds before moving on
					if (Clock2.now > stageStartMillis + 2000) {
						// Start transition
						label.fader.startTransition(100);

						// Each of the first four seats gets the current time as its timestamp when
						// a stage ends, so seats must hold at least four entries.
						for (int i = 0; i < 4; i++) {
							sidePokemon[i].timestamp = Clock2.now;
						}

						introState = INTRO_STATE_CHOOSE_POKEMON;
					}
					break;

				case INTRO_STATE_CHOOSE_POKEMON:
					ColorFader fader = label.fader;

					// The stage body runs only after the previous transition has stopped
					// animating; until then each frame is skipped.
					if (!fader.animating) {
						fader.setColorAnimated(ColorValue.WHITE, 100);
						label.setText3(Strings2.get(311001));
						int playerReadyCount = 0;

						// A seat that is not ready is set ready but not counted, so all four are
						// counted no earlier than the frame after the last one was set.
						for (int i = 0; i < 4; i++) {
							BattleSeat slot = seats[i];

							if (!slot.isReady(true)) {
								slot.setReady(true);
							} else {
								playerReadyCount++;
							}
						}

						// When all are ready, move on
						if (playerReadyCount == 4) {
							// Steps from CHOOSE_POKEMON (1) to CHOOSE_MOVE (2).
							introState++;

							for (int i = 0; i < 4; i++) {
								sidePokemon[i].timestamp = Clock2.now;
							}

							// Start transition
							label.fader.startTransition(100);
						}
					}
					break;

				case INTRO_STATE_CHOOSE_MOVE:
					ColorFader moveFader = label.fader;

					if (!moveFader.animating) {
						moveFader.setColorAnimated(ColorValue.WHITE, 100);
						label.setText3(Strings2.get(311002));

						// Count seats that are ready in both modes
						int playerReady = 0;

						// The count is taken before the loop below sets missing flags, so as in
						// the previous stage, advancing needs a later frame where all four were
						// already ready in both modes.
						for (int i = 0; i < 4; i++) {
							BattleSeat pkmn = seats[i];

							if (pkmn.isReady(true) && pkmn.isReady(false)) {
								playerReady++;
							}
						}

						for (int i = 0; i < 4; i++) {
							BattleSeat side = seats[i];

							if (!side.isReady(false)) {
								side.setReady(false);
							}
						}

						if (playerReady == 4) {
							// The stage clock restarts on entering the ready stage.
							stageStartMillis = Clock2.now;

							introState = INTRO_STATE_READY;

							// Start transition
							label.fader.startTransition(100);
						}
					}
					break;

				case INTRO_STATE_READY:
					ColorFader readyFader = label.fader;

					if (!readyFader.animating) {
						readyFader.setColorAnimated(ColorValue.WHITE, 100);
						// A missing player state or first tile falls back to an empty string, so
						// the text is still formatted.
						Module module = battleState.getPlayerState(localSide);
						String player1Name = module != null ? module.getTitle() : "";
						BattleUnit playerPokemon = battleState.getTile(localSide, (byte) 0);
						String player2Name = playerPokemon != null ? playerPokemon.getName() : "";
						label.setText3(Strings2.format(311003, "", "",
								player1Name, player2Name));
					}
					break;
			}
		}

		// Update title from the score (at least 1)
		short power = (short) Math.max(1, battleState.counter);

		// Example: counter 0 clamps to 1, and if displayedSpeed is already 1 nothing is redone, so
		// formatting and splitting run only when the value changes.
		if (power != displayedSpeed) {
			displayedSpeed = power;

			final String text = Strings2.format(310266, "", "",
					KeyFactory.concatIntString(power, ""));
			String[] labels = text.split("\n");

			// The formatted text must split into at least two newline-separated lines; anything
			// shorter is replaced by a fixed placeholder pair so the indexing below stays in
			// bounds.
			if (labels.length < 2) {
				labels = new String[2];
				labels[0] = "ERROR";
				labels[1] = "--";
			}

			// Only the first line is uppercased and shown, on both the title label and the fight
			// button.
			labels[0] = labels[0].toUpperCase();

			titleLabel2.setText3(labels[0]);
			fightButton.setText2(labels[0]);
			fightButton.setSubtitle("");
		}

	}

	@Override
	public final void buildMenus() {
		// The fight button starts with empty text; render fills it in once a counter value is
		// shown.
		fightButton = new Slot5("", "");
		fightButton.setStyleName("contest-button");
		fightButton.addListener(new TaskRunner9(23, this));

		menuButtons = new Button3[]{fightButton };
		setMenuItems(menuButtons, 1);
		setMenuVisible(false);
		// Rows are refreshed without animation, so the countdown's saved tier matches its current
		// tier from the start.
		updateSlots(false);

		// Initial layout
		Widget[] buttons = {fightButton };
		Background panel = backgroundPanel;
		panel.setLayout(panel.createSequentialGroup(buttons));

		// Focus starts on the fight button, the panel's only entry.
		int focusIndex = panel.indexOf(fightButton);

		panel.selectedIndex = focusIndex;
	}

	@Override
	public final boolean isInteractive() {
		// Rows hidden by their frame or their timer are ignored, and the first row still moving
		// blocks input.
		for (byte i = 0; i < rows.length; i++) {
			BattleRow row = rows[i];

			if (!row.frame.visible) {
				continue;
			}

			CountdownWidget timer = row.timer;
			if (!timer.visible) {
				continue;
			}

			// If stages/energy are still shifting, block input
			if (timer.currentTier != timer.savedTier) {
				return false;
			}

			// just finished flipping/shifting?
			long now = Clock2.now;
			long lastMs = timer.lastChangeTime;
			// Example: a change at 1000 ms keeps input blocked through 1250 ms and frees it from
			// 1251 ms on.
			if (now - lastMs <= 250L) {
				return false;
			}

			AnimatedProgress hp = row.progress;
			if (hp.currentValue != hp.targetValue) {
				return false;
			}

			AnimatedProgress energy = row.ammoBar;
			// The health progress only needs to reach its target, but the ammo bar must also have
			// been still for more than 250 ms.
			if (energy.currentValue != energy.targetValue || now - energy.lastTime <= 250L) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final void layout() {
		// Layout base widgets first
		super.layout();

		final Viewport vp = AppState.gameLoop.viewport;
		final int screenW = (int) vp.viewWidth;
		final int screenH = (int) vp.viewHeight;

		// =========================
		// Base geometry
		// =========================
		final int midX = screenW / 2;
		// Example: a 900 px tall view gives baseY (900 - 500) / 4 = 100 and menuY 436; the panels
		// below are 800 px wide, starting at midX - 400.
		final int baseY = (screenH - 500) / 4;
		final int menuY = baseY + 336;

		{
			Background bg = backgroundPanel;

			// Background panel
			bg.setSize(400 * 2, 115);
			bg.setPosition(midX - 400, menuY);

			ballMenu.setSize(400 * 2, 115);
			ballMenu.setPosition(midX - 400, menuY);

			rightPanel.setSize(400 * 2, 115);
			rightPanel.setPosition(midX - 400, menuY);

			topPanel.setSize(400 * 2, 115);
			topPanel.setPosition(midX - 400, menuY);

			// Battle text at the top-left of the panel
			BattleText msg = battleText;
			msg.setAlignment(Alignment2.TOPLEFT);
			msg.setPosition(bg.x + 10, bg.y + 20);

			// Top panel
			final TableWidget2 topBar = topPanel;
			topBar.setSize(400 * 2, 115);
			topBar.setPosition(midX - 400, menuY);

			// Return button anchored to bottom-right of top bar
			final Widget back = returnButton;

			back.invalidate();
			back.setPreferredSize(128, 24);

			// Placed so its right and bottom edges meet those of the top bar.
			back.setPosition(topBar.getRight() - back.width, topBar.getBottom() - back.height);

			// Header row
			header.setPosition(midX - 400, baseY - 26);

			// Hint on left + countdown/title layout
			final TextLabel3 hint = hintLabel;

			hint.setPosition(midX - 395, baseY - 11);
			// The countdown sits just after the hint text, so it moves whenever the hint's width
			// changes.
			countdown.setPosition(hint.getTextWidth() + (midX - 390), baseY - 18);

			// Title right aligned
			titleLabel2.setPosition(midX + 392 - titleLabel2.getTextWidth(), baseY - 11);

			// =========================
			// Rows
			// =========================
			final BattleRow[] unitRows = rows;
			for (byte row = 0; row < unitRows.length; row++) {

				final int column = (int) AppState.gameLoop.viewport.viewWidth / 2 + 104;
				final int posX = column;
				// Rows stack by slotIndex, 84 px apart: slot 2 with baseY 100 lands at y 268.
				final int posY = unitRows[row].slotIndex * 84 + baseY;
				final Widget frame = unitRows[row].frame;

				frame.setPosition(posX, posY);
				// Status icon
				unitRows[row].statusIcon.setPosition(frame.x + 150, frame.y + 12);

				// Name + level
				unitRows[row].nameLabel.setPosition(frame.x + 5, frame.y + 12);
				unitRows[row].levelLabel.setPosition(frame.x + 40, frame.y + 30);

				// Timer
				unitRows[row].timer.setPosition(frame.x + 80, frame.y + 30);

				// Score or status text
				unitRows[row].scoreLabel.setPosition(frame.x + 220, frame.y + 44);

				// Bars
				unitRows[row].hpBar.setPosition(frame.x + 2, frame.y + 67);
				unitRows[row].ammoBar.setPosition(frame.x + 12, frame.y + 20);
				unitRows[row].progress.setPosition(frame.x + 40, frame.y + 70);

				// A row accepts interaction only when the screen is unlocked and no intro is
				// running.
				unitRows[row].setInteractive(!locked && introState == -1);
			}

			// =========================
			// Move buttons (fight column)
			// =========================

			for (int m = 0; m < moveButtons.length; m++) {
				moveButtons[m].setPreferredSize(200, 50);
				moveButtons[m].setSize(200, 50);
			}

			// Seats, placed by the matching row's slot
			for (byte i = 0; i < seats.length; i++) {
				// Seat i uses row i's slot, 72 px apart from baseY + 120, so seats must not
				// outnumber rows.
				seats[i].setPosition((int) AppState.gameLoop.viewport.viewWidth / 2 + 100, unitRows[i].slotIndex * 72 + (baseY + 120));
			}

			// Centered status label
			final TextLabel3 title = statusLabel;

			// Centered horizontally on the view using the label's current text width.
			final int titleX = (int) AppState.gameLoop.viewport.viewWidth / 2 - title.getTextWidth() / 2;
			final int titleY = baseY + 420;

			title.setPosition(titleX, titleY);
			title.invalidate();
		}
	}

	@Override
	public final synchronized void updateSlots(boolean animated) {

		// Nothing can be refreshed until rows exist.
		if (rows == null) {
			return;
		}

		// Refresh Rows (pokemon data + interactivity)
		for (byte idx = 0; idx < (byte) battleState.tiles.length; idx++) {
			final BattleUnit data = battleState.getTile(idx, (byte) 0);
			final BattleRow row = rows[idx];

			if (data == null) {
				row.setInteractive(false);
			} else {
				row.bindUnit(data, animated);
			}
		}

		// Hide all ball panels first
		for (final GameListener panel : sideBoards) {
			panel.updateVisibility(false);
		}

		// Timer init
		final CountdownWidget t = this.countdown;

		// The countdown takes the battle state's level as its current tier and records when it
		// changed.
		final byte tier = (byte) (t.currentTier = this.battleState.level);
		t.lastChangeTime = Clock2.now;

		// Without animation the saved tier is synced at once; with animation the two tiers stay
		// different, marking a pending shift.
		if (!animated) {
			t.savedTier = tier;
		}

	}

	@Override
	public final void setActiveSide(
			boolean playerSide,
			boolean animate) {

		// The animate argument is ignored, so the side always switches without animation.
		super.setActiveSide(playerSide, false);
	}

	@Override
	public final boolean handleInput(KeyEvent2 event) {
		// With input disabled, the event goes straight to the base handler.
		if (!AppState.gameLoop.inputEnabled) {
			return super.handleInput(event);
		}

		// Swallow confirm/cancel presses while the intro runs
		if (introState != -1 && ConversionUtils.isFlagEnabled(event.type) && event.isPressed()
				&& (DateFormats.matchesInput(event.keyCode, ActionTypes.ACTION_CONFIRM) || DateFormats.matchesInput(event.keyCode, ActionTypes.ACTION_CANCEL))) {
			// Consuming the press keeps it from reaching the base handler while the intro runs.
			return true;
		}

		return super.handleInput(event);
	}

	public Battle(App glApp, TileGameState battleState) {
		super(glApp, battleState);
	}
}
