/*
 * Lays out a fixed-size panel of stat labels, fills them from AppState on every render, and draws
 * the team's body through the previewer. handleInput toggles the trainer card from a bound key or
 * from event type 5.
 */
package app.core;

import java.text.NumberFormat;
import java.util.ArrayList;

public final class StatsPanel extends AbstractPanel implements DialogListener {
	public byte team;

	public DialogLayout header;
	public SpriteLabel sliderOne;
	public SpriteLabel sliderTwo;
	public SpriteLabel sliderSeven;
	public SpriteLabel sliderSix;
	public SpriteLabel sliderEight;

	public TextLabel3 titleText;
	public TextLabel3 moneyText;
	public TextLabel3 timeText;
	public TextLabel3 backgroundLabel;
	public TextLabel3 durationText;
	public TextLabel3 scoreText;
	public TextLabel3 balanceText;

	public SpriteLabel[] sliderArray;

	public Previewer renderer;

	@Override
	public final void layoutChildren() {
		header.pack();
		titleText.pack();
		int h1 = 265;
		int x = this.posX;
		int y = this.posY;
		backgroundLabel.setPosition(x + 87, y + 87);
		titleText.setPosition(x + 14, y + 45);
		for (int i = 0; i < 8; i++) {
			sliderArray[i].setPosition(x + 42 + i * 48, y + h1);
		}
		int xr = posX + 170;
		int xr2 = posX + 196;
		sliderOne.setPosition(xr, posY + 99);
		timeText.setPosition(xr2, posY + 111);

		sliderTwo.setPosition(xr, posY + 99 + 28);
		moneyText.setPosition(xr2, posY + 99 + 40);

		sliderSeven.setPosition(xr, posY + 99 + 56);
		balanceText.setPosition(xr2, posY + 99 + 68);

		sliderSix.setPosition(xr, posY + 99 + 84);
		durationText.setPosition(xr2, posY + 99 + 96);

		sliderEight.setPosition(xr, posY + 99 + 112);
		scoreText.setPosition(xr2, posY + 99 + 124);

		super.layoutChildren();
		// The size is set after super.layoutChildren, so the fixed 454 by 317 size is what the
		// panel keeps.
		setSize(454, 317);
	}

	@Override
	public final boolean handleInput(KeyEvent2 event) {
		if (ConversionUtils.isFlagEnabled(event.type) && event.isDown()) {
			// When App.isBlocked reports the panel as blocked, key presses go straight to the base
			// handler and the toggle is skipped.
			if (App.isBlocked(this))
				return super.handleInput(event);
			if (DateFormats.matchesInput(event.keyCode, ActionTypes.TRAINER_CARD)) {
				MainHud.instance.toggleTrainerCard();
				return true;
			}
		} else {
			if (ConversionUtils.isDisplayCode(event.type)) {
				if (event.type == 5) {
					MainHud.instance.toggleTrainerCard();
					return true;
				}
			}

		}
		return super.handleInput(event);
	}

	/**
	 * Returns early without touching any label if the license state, its party, the level info or
	 * its primary entry is missing.
	 */
	public final void updateStats() {
		if (AppState.licenseState == null || AppState.licenseState.party == null || AppState.levelInfo == null)
			return;
		Job2 levelData = AppState.levelInfo.primary;
		if (levelData == null)
			return;
		team = levelData.team;
		int badges = 0;

		ArrayList<Unit3> unitList = (ArrayList<Unit3>) ItemRegistry3.instance().sortedFor((byte) -1);
		// Counts the units from the registry for which party.isSet reports flag 1.
		for (Unit3 item : unitList) {
			if (AppState.licenseState.party.isSet((byte) 1, item.unitId))
				badges++;
		}

		// Integer division by 3600 drops the remainder; for example, 7200 gives 2 and 3599 gives
		// 0.
		int minutesPlayed = AppState.licenseState.character.secretId / 3600;
		String playedTime = NumberFormat.getInstance().format(minutesPlayed);

		AppState.initPlatform();
		setTitle(levelData.name);

		titleText.setText3(levelData.name);

		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(Strings2.get(1602));
		stringBuilder.append(" $");
		String moneyLine = ViewUtils3.formatTo(NumberFormat.getInstance(),
				AppState.licenseState.character.currentHp, stringBuilder);

		moneyText.setText3(moneyLine);

		stringBuilder = new StringBuilder();
		stringBuilder.append(Strings2.get(1605));
		stringBuilder.append(" ");
		String balanceLine = ViewUtils3.formatTo(NumberFormat.getInstance(),
				AppState.licenseState.character.experience, stringBuilder);

		balanceText.setText3(balanceLine);

		timeText.setText3(Strings2.get(1) + ": " + badges);

		durationText.setText3(Strings2.format(1603, playedTime));

		int score = (int) AppState.licenseState.serverConfig.valueAt(levelData.stateData.kind);

		scoreText.setText3(Strings2.format(1607, "" + score));
	}

	@Override
	public final void release() {
		super.release();
		DialogRegistry.unregister(this);
	}

	@Override
	public final void render(DrawContext context) {
		// The labels are refreshed from AppState on every frame, so they never show values older
		// than one frame.
		updateStats();

		SpriteAtlas drawer = AppState.downloader.iconRenderer;

		AvatarBatch spriteBatch = drawer.spriteBatch;
		// endPrimary runs before the body is drawn into the sprite batch, and finishFrame runs
		// after it.
		drawer.endPrimary(context);

		byte number = team;
		renderer.drawBody(spriteBatch, number, 5, 80);

		drawer.finishFrame(context);
	}
}
