/*
 * Builds a two-group scene for a battle unit, attaches it to the context stage and plays it. The
 * first group sets fade flag 1, spawns 1421 and 1436 three times each, and adds effect 1079 with
 * an icon. The second group clears the fade and adds a position action.
 */
package app.core;

public final class SecondScene extends Scene {
	@Override
	public final Scene build() {
		SceneBuilder21 scene = SceneBuilder21.obtain();

		scene.beginGroup();

		scene.add(buildFadeOutAction(18, 0x1));

		// The fifth arguments step by 500/3 ≈ 166.7. The 1421 spawns sit at 166.7, 333.3 and 500,
		// and the 1436 spawns at 500, 666.7 and 833.3, so the two sets meet at 500.
		scene.add(buildSpawnAction((byte) 2, (short) 1421, 0x1, 0xe, (float) 500 / 3, (float) 200 / 256, owner));
		scene.add(buildSpawnAction((byte) 2, (short) 1421, 0x1, 0xe, (float) 1000 / 3, (float) 200 / 256, owner));
		scene.add(buildSpawnAction((byte) 2, (short) 1421, 0x1, 0xe, 500.0F, (float) 200 / 256, owner));

		scene.add(buildSpawnAction((byte) 2, (short) 1436, 0x2, 0x10, 500.0F, (float) 200 / 256, owner));
		scene.add(buildSpawnAction((byte) 2, (short) 1436, 0x2, 0x10, (float) 2000 / 3, (float) 200 / 256, owner));
		scene.add(buildSpawnAction((byte) 2, (short) 1436, 0x2, 0x10, (float) 2500 / 3, (float) 200 / 256, owner));

		scene.setEffect(playEffect(1079));
		scene.add(buildIconAction(4, 0.8F));

		scene.endGroup();
		// The 1.5F is added between the groups, outside both of them.
		scene.add(1.5F);
		scene.beginGroup();

		scene.add(buildFadeOutAction(18, 0x0));
		scene.add(buildPositionAction(0.4F, 0.0F));
		scene.endGroup();

		currentAction = scene;

		scene.attach(context.stage);
		context.play(currentAction);

		return this;
	}

	public SecondScene(BattleUnit unit) {
		super(unit);
	}
}
