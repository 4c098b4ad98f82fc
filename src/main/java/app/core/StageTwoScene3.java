/*
 * Builds and plays a scene script. An opening group adds a spawn of 1421 through
 * configureAnimation and an icon action. A parallel section opened with 0.08 then plays effect 189
 * with three controller copies, more spawns, a fade-out, a scale animation and a position action.
 * An empty group follows. The builder is stored as currentAction, attached to the context's
 * resources and played.
 */
package app.core;

public final class StageTwoScene3 extends Scene {
	@Override
	public final Scene build() {
		SceneBuilder21 scene = SceneBuilder21.obtain();
		scene.beginGroup();
		DuelUtils.configureAnimation(scene, buildSpawnAction((byte) 2, (short) 1421, 2, 14, 0f, 0f, this.owner), 0.04f);
		scene.add(buildIconAction(1, 0.4f));
		scene.endGroup();
		scene.endGroup();

		scene.beginParallel();
		scene.add(0.08f);
		scene.beginGroup();
		scene.add(playEffect(189));
		scene.add(addControllerCopy(-1, 189, 0, 11, 8, 0.5f));
		ConversionUtils.drawPairScaled(scene, buildSpawnAction((byte) 2, (short) 1421, 1, 16, 83.333336f, 0.8984375f, this.owner), 0.12f);
		ViewUtils3.appendBlock(scene, addControllerCopy(-1, 189, 2, 11, 8, 0.5f));
		scene.add(buildSpawnAction((byte) 2, (short) 1703, 2, 16, 0f, 0.9375f, this.owner));
		scene.add(buildSpawnAction((byte) 2, (short) 1475, 1, 16, 0f, 0.703125f, this.owner));
		scene.add(addControllerCopy(-1, 189, 1, 11, 8, 0.5f));
		// The fade-out on 16 is issued with 1 here and with 0 at the end of the group.
		scene.add(buildFadeOutAction(16, 1));
		ConversionUtils.drawPair(scene, buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.30004883f, -0.30004883f, 1));
		scene.add(buildPositionAction(0.4f, 0f));
		scene.add(buildFadeOutAction(16, 0));
		scene.endGroup();

		scene.beginGroup();
		scene.endGroup();
		this.currentAction = scene;
		SceneContext context = this.context;
		scene.attach(context.resources);
		context.play(this.currentAction);
		return this;
	}

	public StageTwoScene3(BattleUnit unit) {
		super(unit);
	}

}
