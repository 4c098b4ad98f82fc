/*
 * Builds and starts a scene script from a pooled SceneBuilder21. First comes a group that turns
 * visibility on for 18. Next, a group plays effect 704 with three controller copies, two spawns, a
 * fade-out and a scale animation. A group then fades out and turns visibility off for 18, and an
 * empty group closes the script. The builder becomes currentAction, is attached to the context's
 * resources and is handed to the context to play.
 */
package app.core;

public final class StageFourScene extends Scene {
	@Override
	public final Scene build() {
		SceneBuilder21 scene = SceneBuilder21.obtain();
		scene.beginGroup();
		scene.add(buildVisibilityAction(18, true));
		scene.endGroup();

		scene.beginGroup();
		scene.add(playEffect(704));
		scene.add(addControllerCopy(-1, 704, 2, 11, 8, 0.125f));
		scene.add(addControllerCopy(-1, 704, 1, 11, 8, 0.5f));
		scene.add(addControllerCopy(-1, 704, 0, 11, 8, 0.5f));
		scene.add(buildSpawnAction((byte) 2, (short) 1651, 1, 16, 0f, 0.9921875f, this.owner));
		// This spawn goes through DuelUtils.configureAnimation with 0.2 rather than a plain add.
		DuelUtils.configureAnimation(scene, buildSpawnAction((byte) 2, (short) 1427, 2, 16, 0f, 0.390625f, this.owner), 0.2f);
		scene.add(buildFadeOutAction(16, 1));
		scene.add(buildScaleAnimation(16, 2, 0.016f, 0.064f, -0.39990234f, 0.39990234f, 1));
		scene.endGroup();

		scene.endGroup();
		scene.endGroup();
		scene.beginGroup();
		scene.add(buildFadeOutAction(16, 0));
		scene.add(buildVisibilityAction(18, false));
		scene.endGroup();

		scene.beginGroup();
		scene.endGroup();
		this.currentAction = scene;
		SceneContext context = this.context;
		scene.attach(context.resources);
		context.play(this.currentAction);
		return this;
	}

	public StageFourScene(BattleUnit unit) {
		super(unit);
	}

}
