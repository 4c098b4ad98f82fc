/*
 * Battle effect whose kind7 picks the behaviour: kind 0 switches on level, and any other kind
 * switches on slot. For kind 0, isBlocked is true unless level is 0, and getKind returns -41
 * instead of -38.
 */
package app.core;

public final class SkillEffect2 extends FlaggedNode implements BatchDrawer {
	public final int kind7;
	public final byte slot;
	public final byte level;

	public SkillEffect2(byte targetSlot, byte effectLevel, int typeId) {
		this.kind7 = typeId;
		slot = targetSlot;
		level = effectLevel;
	}

	@Override
	public void applyRenderState(BattleUnit sourceUnit, BattleUnit targetUnit, boolean blocked, boolean acted,
		short section2Data, boolean section2Present, BattleScreen2 screen, FlagSet effectFlags) {
		switch (kind7) {
			case 0: {
				switch (level) {
					// Level 0 works only when a game screen is active. It sets TYPE_10 to 127 in
					// the slot's player state, sends command 1084 to the screen and rebuilds
					// effect models for each non-null unit in that slot's tile row. It returns
					// before queueDamage.
					case 0: {
						ScreenBase currentScreen = AppState.gameLoop.screen;
						if (currentScreen != null) {
							screen.battle.getPlayerState(slot).stateMap.putEntryValue(CategoryKind.TYPE_10, (byte) 127);
							currentScreen.onCommand(slot, (short) 1084);
							BattleUnit[] team = screen.battle.tiles[slot];
							int len = team.length;
							for (int i = 0; i < len; ++i) {
								BattleUnit unit = team[i];
								if (unit != null) {
									unit.buildEffectModels();
								}
							}
						}

						return;
					}
					// Levels 1 and 2 show a notice and then reach queueDamage with 0.75; other
					// levels do nothing.
					case 1: {
						screen.showNotice(Strings2.format(200632, targetUnit.getColoredTitle()));
						break;
					}
					case 2: {
						screen.showNotice(Strings2.format(200633, targetUnit.unitSlot.host.getName(), targetUnit.getUnitData().getName(false)));
						break;
					}
					default: {
						return;
					}
				}

				screen.queueDamage((BattleUnit) null, 0.75F);
				break;
			}
			default: {
				// For other kinds, slot picks the message: 0 and 1 include the level, 2 names the
				// source and target, and 3 and 4 go through DuelUtils.setFormattedLabel. Any other
				// slot shows nothing.
				switch (slot) {
					case 0: {
						String text = Strings2.format(200603, targetUnit.getColoredTitle(),Integer.toString(level));
						screen.showNotice(text);
						break;
					}
					case 1: {
						String text = Strings2.format(200601, targetUnit.getColoredTitle(),Integer.toString(level));
						screen.showNotice(text);
						break;
					}
					case 2:
						String text = Strings2.format(200599, sourceUnit.getColoredTitle(),targetUnit.getColoredTitle());
						screen.showNotice(text);
						break;
					case 3:
						DuelUtils.setFormattedLabel(targetUnit, 200600, screen);
						break;
					case 4:
						DuelUtils.setFormattedLabel(targetUnit, 200602, screen);
				}
			}
		}

	}

	@Override
	public boolean isBlocked() {
		switch (kind7) {
			case 0:
				return level != 0;
			default:
				return super.isBlocked();
		}
	}

	@Override
	public byte getKind() {
		switch (kind7) {
			case 0:
				return -41;
			default:
				return -38;
		}
	}
}
