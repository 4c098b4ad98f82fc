/*
 * Builds a four-group scene, stores it as currentAction, attaches it to the context stage and
 * plays it. The groups are: a color change from 0 to 0.75 with an icon; effect 204 with three
 * controller copies and two 1449 spawns; a position action, fade flag 1, a paired 1836 spawn, a
 * move and a scale; and a fade reset with a color change back to 0 handed to drawPairAndFlush.
 */
package app.core;

public final class ThirdScene extends Scene {
	@Override
	public final Scene build() {
		SceneBuilder21 scene = SceneBuilder21.obtain();

		scene.beginGroup();

		scene.add(buildColorAction(4, 0.0F, 0.75F, 0.05F, 0x0));
		scene.add(buildIconAction(0, 0.4F));
		scene.endGroup();

		scene.beginGroup();

		scene.setEffect(playEffect(204));
		scene.add(addControllerCopy(-1, 204, 0x0, 9, 8, 0.5F));
		scene.add(addControllerCopy(-1, 204, 0x1, 9, 8, 0.5F));
		scene.add(addControllerCopy(-1, 204, 0x2, 9, 8, 0.5F));
		scene.add(buildSpawnAction((byte) 2, (short) 1449, 0x1, 0xe, 0.0F, (float) 230 / 256, owner));
		// 750/3 = 250, so this second 1449 spawn uses 250 where the first used 0. Its last
		// argument is 100/256 ≈ 0.39.
		scene.add(buildSpawnAction((byte) 2, (short) 1449, 0x2, 0xe, (float) 750 / 3, (float) 100 / 256, owner));

		scene.endGroup();

		scene.beginGroup();
		scene.add(buildPositionAction(0.25F, 0.0F));
		scene.add(buildFadeOutAction(16, 0x1));
		ConversionUtils.drawPair(scene, buildSpawnAction((byte) 2, (short) 1836, 0x1, 0x10, 0.0F, (float) 254 / 256, owner));
		// 0.30004883 and ±0.19995117 lie within 0.0001 of 0.3 and 0.2.
		scene.add(buildMoveAnimation(16, 0x2, 0.0F, 0.032F, 0.30004883F, 0.0F, 6));
		scene.add(buildScaleAnimation(16, 0x2, 0.016F, 0.16F, -0.19995117F, 0.19995117F, 1));
		scene.endGroup();

		scene.beginGroup();
		scene.add(buildFadeOutAction(16, 0x0));
		ConversionUtils.drawPairAndFlush(scene, buildColorAction(4, 0.75F, 0.0F, 0.05F, 0x0));

		currentAction = scene;

		scene.attach(context.stage);
		context.play(currentAction);

		return this;
	}

	public ThirdScene(BattleUnit unit) {
		super(unit);
	}
}
