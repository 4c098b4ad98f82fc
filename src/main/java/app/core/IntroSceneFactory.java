/*
 * Scripts an intro sequence for a battle unit. build() fills a SceneBuilder21 with one group of
 * fade, scale, spawn, colour, strike, effect and controller actions, then an empty group. It
 * stores the builder as the current action, attaches it to the context's stage, starts playback
 * and returns the same object.
 */
package app.core;

public final class IntroSceneFactory extends Scene {
	@Override
	public final Scene build() {
		SceneBuilder21 builder = SceneBuilder21.create();
		builder.beginGroup();
		// The group opens with this fade call given 1 as its last argument and closes with the
		// same call given 0.
		builder.add(buildFadeOutAction(14, 1));
		builder.add(buildScaleAnimation(14, 3, 0.016f, 0.032f, 0.0f, 0.30004883f, 1));
		// Only this first spawn goes through DuelUtils.configureAnimation, with 0.24f, rather than
		// a plain add.
		DuelUtils.configureAnimation(builder, buildSpawnAction((byte) 2, (short) 1452, 2, 14, 0.0f, 0.8984375f, this.owner), 0.24f);
		builder.add(buildColorAction(4, 0.0f, 0.75f, 0.05f, 0));
		builder.add(buildSpawnAction((byte) 2, (short) 1497, 1, 14, 0.0f, 0.859375f, this.owner));
		// From here the fifth float argument of the spawns rises from 333.33334 up to 2166.6667.
		builder.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 333.33334f, 0.0f, this.owner));
		builder.add(buildStrikeAction(1, 0, 0.0f, 320.0f));
		builder.add(buildSpawnAction((byte) 2, (short) 1394, 1, 2, 333.33334f, 0.8984375f, this.owner));
		builder.add(buildSpawnAction((byte) 2, (short) 1394, 1, 2, 666.6667f, 0.390625f, this.owner));
		builder.add(buildSpawnAction((byte) 2, (short) 1560, 2, 2, 1083.3334f, 0.9921875f, this.owner));
		builder.add(buildSpawnAction((byte) 2, (short) 1560, 1, 2, 1616.6666f, 0.9921875f, this.owner));
		builder.add(buildSpawnAction((byte) 2, (short) 1560, 2, 2, 2166.6667f, 0.9921875f, this.owner));
		builder.add(buildStrikeAction(2, 1, 2240.0f, 480.0f));
		// Effect 437 is played once, then controller copies with indices 0 through 4 follow for
		// it; the last one goes through ViewUtils3.appendBlock.
		builder.addEffect(playEffect(437));
		builder.add(addControllerCopy(-1, 437, 0, 0, 0, 0.0f));
		builder.add(addControllerCopy(-1, 437, 1, 0, 0, 0.0f));
		builder.add(addControllerCopy(-1, 437, 2, 0, 0, 0.0f));
		builder.add(addControllerCopy(-1, 437, 3, 0, 0, 0.0f));
		ViewUtils3.appendBlock(builder, addControllerCopy(-1, 437, 4, 0, 0, 0.0f));
		builder.add(buildColorAction(4, 0.75f, 0.0f, 0.05f, 0));
		builder.add(buildPositionAction(0.4f, 0.0f));
		builder.add(buildFadeOutAction(14, 0));
		builder.endGroup();
		builder.beginGroup();
		builder.endGroup();
		this.currentAction = builder;
		SceneContext sceneContext = this.context;
		// Attaching comes before play, so the stage is set when playback begins.
		builder.attach(sceneContext.stage);
		sceneContext.play(this.currentAction);
		return this;
	}

	public IntroSceneFactory(BattleUnit battleUnit) {
		super(battleUnit);
	}
}
