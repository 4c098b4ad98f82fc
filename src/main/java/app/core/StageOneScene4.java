/*
 * Builds and plays a scene script around effect 474. An opening group has a color action, spawns,
 * a strike and an icon. A second group plays the effect with controller copies and staggered
 * spawns, then opens a parallel section with the value 0.4 and more controller copies. A third
 * group adds further spawns and two strikes. The closing steps add controller copies, mirrored
 * color fades, a scale animation, a fade-out, hiding and a final color action. The builder is
 * stored as currentAction, attached to the context's resources and played.
 */
package app.core;

public final class StageOneScene4 extends Scene {
	@Override
	public final Scene build() {
		SceneBuilder21 scene = SceneBuilder21.obtain();
		scene.beginGroup();
		// The final color action reverses this one, running 0.75 back to 0, with 30 in place of
		// 20.
		scene.add(buildColorAction(4, 0f, 0.75f, 0.1f, 20));

		scene.add(buildSpawnAction((byte) 2, (short) 1478, 1, 14, 0f, 0.546875f, this.owner));
		scene.add(buildSpawnAction((byte) 2, (short) 1407, 0, 14, 0f, 0.625f, this.owner));
		scene.add(buildStrikeAction(0, 0, 0f, 3200f));
		scene.add(buildSpawnAction((byte) 2, (short) 1376, 0, 16, 3333.3333f, 0f, this.owner));
		scene.add(buildIconAction(0, 0.4f));
		scene.endGroup();

		scene.beginGroup();
		scene.add(playEffect(474));
		scene.add(addControllerCopy(-1, 474, 6, 9, 8, 0.25f));
		scene.add(addControllerCopy(-1, 474, 0, 9, 8, 0.25f));
		scene.add(addControllerCopy(-1, 474, 3, 9, 8, 0.25f));

		scene.add(buildSpawnAction((byte) 2, (short) 1428, 1, 14, 0f, 0.78125f, this.owner));
		// The three spawns of 1428 differ only in their fifth argument: 0, 416.67 and 833.33, a
		// step of 416.67 each.
		scene.add(buildSpawnAction((byte) 2, (short) 1428, 1, 14, 416.66666f, 0.78125f, this.owner));
		scene.add(buildSpawnAction((byte) 2, (short) 1428, 1, 14, 833.3333f, 0.78125f, this.owner));
		scene.add(buildSpawnAction((byte) 2, (short) 1706, 2, 16, 1166.6666f, 0.3125f, this.owner));
		scene.add(buildVisibilityAction(18, true));
		scene.beginParallel();
		scene.add(0.4f);
		scene.beginGroup();
		scene.add(addControllerCopy(-1, 474, 7, 9, 8, 0.25f));
		scene.add(addControllerCopy(-1, 474, 1, 9, 8, 0.25f));
		ConversionUtils.drawPairScaled(scene, addControllerCopy(-1, 474, 4, 9, 8, 0.25f), 0.8f);
		scene.add(addControllerCopy(-1, 474, 8, 9, 8, 0.25f));
		scene.add(addControllerCopy(-1, 474, 2, 9, 8, 0.25f));
		scene.add(addControllerCopy(-1, 474, 5, 9, 8, 0.25f));
		scene.endGroup();
		scene.endGroup();
		scene.endGroup();

		scene.beginGroup();
		scene.add(buildIconAction(1, 0.25f));
		scene.add(buildSpawnAction((byte) 2, (short) 1706, 1, 16, 0f, 0.3125f, this.owner));
		// Across this group the spawns' fifth arguments rise through 0, 333.33, 416.67, 500 and
		// 833.33.
		scene.add(buildSpawnAction((byte) 2, (short) 1885, 1, 16, 333.33334f, 0.78125f, this.owner));
		scene.add(buildSpawnAction((byte) 2, (short) 1800, 2, 16, 416.66666f, 0.9921875f, this.owner));
		scene.add(buildSpawnAction((byte) 2, (short) 1800, 2, 16, 500f, 0.9921875f, this.owner));
		scene.add(buildSpawnAction((byte) 2, (short) 1407, 2, 16, 833.3333f, 0.703125f, this.owner));
		// The two strikes share 1920 and 640 and differ only in their first two arguments.
		scene.add(buildStrikeAction(1, 0, 1920f, 640f));
		scene.add(buildStrikeAction(2, 1, 1920f, 640f));
		scene.add(buildFadeOutAction(16, 1));
		scene.endGroup();

		scene.beginGroup();
		// The controller copies of 474 in this group pass 11 where the second group passed 9.
		scene.add(addControllerCopy(-1, 474, 0, 11, 8, 0.25f));
		DuelUtils.configureAnimation(scene, addControllerCopy(-1, 474, 6, 11, 8, 0.25f), 0.2f);
		ConversionUtils.drawPairScaled(scene, addControllerCopy(-1, 474, 9, 11, 8, 0.5f), 0.24f);
		// This fade goes from 0 to 0.625, and the later one returns from 0.625 to 0, with 31 and
		// 20 as their last arguments.
		scene.add(buildColorFade(16, 0.75f, 0f, 0.625f, 31));
		scene.add(addControllerCopy(-1, 474, 10, 11, 8, 0.2000122f));
		ConversionUtils.drawPairScaled(scene, addControllerCopy(-1, 474, 11, 11, 8, 0.2000122f), 0.44f);
		// The scale animation's two offsets mirror each other at plus and minus 0.19995.
		ViewUtils3.appendBlock(scene, buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.19995117f, -0.19995117f, 6));
		scene.add(buildColorFade(16, 0.75f, 0.625f, 0f, 20));
		scene.add(buildFadeOutAction(16, 0));
		scene.add(buildVisibilityAction(18, false));
		scene.add(buildPositionAction(0.4f, 0f));
		// Unlike the other steps, the last color action goes through drawPairAndFlush.
		ConversionUtils.drawPairAndFlush(scene, buildColorAction(4, 0.75f, 0f, 0.1f, 30));

		this.currentAction = scene;
		SceneContext context = this.context;
		scene.attach(context.resources);
		context.play(this.currentAction);
		return this;
	}

	public StageOneScene4(BattleUnit unit) {
		super(unit);
	}

}
