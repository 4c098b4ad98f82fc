/*
 * Builds a three-group scene for a battle unit, stores it as currentAction, attaches it to the
 * context stage and plays it. The third group is empty.
 */
package app.core;

public final class FirstScene extends Scene {
	@Override
	public final Scene build() {
		SceneBuilder21 scene = SceneBuilder21.obtain();

		scene.beginGroup();

		scene.add(buildIconAction(1, 0.4F));

		// The fifth argument grows across the three spawns: 0, then 1000/3 ≈ 333.3, then 5000/3 ≈
		// 1666.7. The last argument is a fraction over 256, for example 250/256 ≈ 0.977.
		scene.add(buildSpawnAction((byte) 2, (short) 1723, 0x2, 0x10, 0.0F, (float) 250 / 256, owner));
		scene.add(buildSpawnAction((byte) 2, (short) 1723, 0x1, 0x10, (float) 1000 / 3, (float) 100 / 256, owner));
		scene.add(buildSpawnAction((byte) 2, (short) 1358, 0x2, 0x10, (float) 5000 / 3, (float) 220 / 256, owner));
		scene.add(buildFadeOutAction(14, 1));

		// Effect 352 is set on the builder before the two controller copies that also use 352 are
		// added.
		scene.setEffect(playEffect(352));
		scene.add(addControllerCopy(-1, 352, 0x0, 11, 8, 0.5F));
		scene.add(addControllerCopy(-1, 352, 0x1, 11, 8, 0.5F));

		scene.endGroup();

		scene.beginGroup();
		scene.add(buildFadeOutAction(14, 0));
		scene.add(buildPositionAction(0.4F, 0.0F));
		scene.endGroup();

		scene.beginGroup();
		scene.endGroup();

		currentAction = scene;

		scene.attach(context.stage);
		context.play(currentAction);

		return this;
	}

	public FirstScene(BattleUnit unit) {
		super(unit);
	}
}
