/*
 * Builds the bonus stage scene as a timeline of groups. The first group runs an icon action. The
 * main group holds spawns, strikes, effect 315, a color fade, visibility toggles and a scale
 * animation for target 14. The closing group hides target 14 and repositions, and a last group is
 * left empty. The builder is then stored as the current action, given the context's timeline and
 * passed to the context to play, and build returns the scene itself.
 */
package app.core;

public final class BonusStage extends Scene {

	@Override
	public final Scene build() {
		final SceneBuilder21 ls = SceneBuilder21.create();
		ls.beginGroup();
		ls.add(buildIconAction(0, (float) 0.4F));
		ls.end();
		ls.beginGroup();
		ls.add(buildSpawnAction((byte) 2, (short) 1723, 1, 14, 0, (float) 0.9765625F, owner));
		ls.add(buildStrikeAction(1, 0, (float) 0, (float) 1120));
		ls.add(buildSpawnAction((byte) 2, (short) 1480, 2, 14, (float) 666.6667F, (float) 0.859375F, owner));
		ls.add(buildSpawnAction((byte) 2, (short) 1376, 2, 14, (float) 1500, (float) 0, owner));
		ls.add(buildStrikeAction(2, 1, (float) 560, (float) 800));
		ls.add(playEffect(315));
		ls.add(addControllerCopy(-1, 315, 0, 9, 8, (float) 0.5F));
		ls.add(buildFadeOutAction(14, 1));
		ls.add(buildVisibilityAction(14, true));
		// Fades target 14 from 0 to 1 over 0.5. A later fade in the same group reverses it from 1
		// to 0.
		ls.add(buildColorFade(14, (float) 0.5F, (float) 0, (float) 1, 32767));
		ls.add(buildVisibilityAction(14, true));
		// This scale animation goes through ConversionUtils.drawPair, which takes the builder
		// itself, rather than through ls.add.
		ConversionUtils.drawPair(ls, buildScaleAnimation(14, 2, (float) 0.032F, (float) 0.48F, (float) 0.30004883F, (float) -0.30004883F, 1));
		ls.add(buildSpawnAction((byte) 2, (short) 1452, 1, 14, (float) 333.33334F, (float) 0.9375F, owner));
		ls.add(buildColorFade(14, (float) 0.5F, (float) 1, (float) 0, 32767));
		ls.end();
		ls.beginGroup();
		ls.add(buildVisibilityAction(14, false));
		ls.add(buildPositionAction((float) 0.4F, (float) 0));
		ls.add(buildFadeOutAction(14, 0));
		ls.end();
		ls.beginGroup();
		ls.end();
		this.currentAction = ls;
		SceneContext context = this.context;
		ls.add(context.timeline);
		context.play(ls);
		return this;
	}
	
	public BonusStage(final BattleUnit owner) {
		super(owner);
	}
	
}
