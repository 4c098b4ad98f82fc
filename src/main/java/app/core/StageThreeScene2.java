/*
 * Builds and plays a scene script. An icon group comes first. Next, a group alternates six spawns
 * each of 1418 and 1376, adds a strike, plays effect 369 with one controller copy and fades out. A
 * parallel section opened with 0.2 follows, with color fades, move and scale animations, a
 * position action and a fade-out. An empty group closes the script. The builder is stored as
 * currentAction, attached to the context's resources and played.
 */
package app.core;

public final class StageThreeScene2 extends Scene {
	@Override
	public final Scene build() {
		SceneBuilder21 scene = SceneBuilder21.obtain();
		scene.beginGroup();
		scene.add(buildIconAction(0, 0.4f));
		scene.endGroup();

		scene.beginGroup();
		// The spawns come in pairs 200 apart. 1418 spawns at 0, 200, up to 1000, and 1376 at
		// 166.67, 366.67, up to 1166.67, so each 1376 trails its 1418 by 166.67.
		scene.add(buildSpawnAction((byte) 2, (short) 1418, 1, 14, 0f, 0.9375f, this.owner));
		scene.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 166.66667f, 0f, this.owner));
		scene.add(buildSpawnAction((byte) 2, (short) 1418, 1, 14, 200f, 0.9375f, this.owner));
		scene.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 366.66666f, 0f, this.owner));
		scene.add(buildSpawnAction((byte) 2, (short) 1418, 1, 14, 400f, 0.9375f, this.owner));
		scene.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 566.6667f, 0f, this.owner));
		scene.add(buildSpawnAction((byte) 2, (short) 1418, 1, 14, 600f, 0.9375f, this.owner));
		scene.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 766.6667f, 0f, this.owner));
		scene.add(buildSpawnAction((byte) 2, (short) 1418, 1, 14, 800f, 0.9375f, this.owner));
		scene.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 966.6667f, 0f, this.owner));
		scene.add(buildSpawnAction((byte) 2, (short) 1418, 1, 14, 1000f, 0.9375f, this.owner));
		scene.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 1166.6666f, 0f, this.owner));
		scene.add(buildStrikeAction(1, 0, 320f, 1600f));
		scene.add(playEffect(369));
		scene.add(addControllerCopy(-1, 369, 0, 9, 8, 0.5f));
		scene.add(buildFadeOutAction(14, 1));
		scene.beginParallel();
		scene.add(0.2f);
		scene.beginGroup();
		// This fade goes from 0 to 0.625, and the fade two steps later returns to 0, both with 1
		// and 31.
		scene.add(buildColorFade(14, 1f, 0f, 0.625f, 31));
		scene.add(buildMoveAnimation(14, 2, 0.016f, 0.016f, 0.19995117f, 0f, 4));
		// The scale offsets mirror each other at plus and minus 0.1.
		ViewUtils3.appendBlock(scene, buildScaleAnimation(14, 2, 0.016f, 0.16f, 0.100097656f, -0.100097656f, 1));
		scene.add(buildColorFade(14, 1f, 0.625f, 0f, 31));
		scene.add(buildPositionAction(0.4f, 0f));
		scene.add(buildFadeOutAction(14, 0));
		scene.endGroup();

		scene.beginGroup();
		scene.endGroup();
		this.currentAction = scene;
		SceneContext context = this.context;
		scene.attach(context.resources);
		context.play(this.currentAction);
		return this;
	}

	public StageThreeScene2(BattleUnit unit) {
		super(unit);
	}

}
