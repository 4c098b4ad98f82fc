/*
 * Builds and starts a scripted scene with SceneBuilder21. It runs a visibility block, then a timed
 * block of color, spawn, strike and effect actions, then a fade-and-move block that reverses the
 * opening visibility and color changes.
 */
package app.core;

public final class LevelSetupState extends Scene {
	@Override
	public Scene build() {
		SceneBuilder21 builder = SceneBuilder21.create()
			;
		builder.reset();
		builder.add(buildVisibilityAction(18, true));
		builder.add(0.6f);
		builder.endBlock();
		builder.reset();
		builder.add(buildColorAction(4, 0f,
			0.3125f, 0.075f, 0x7fff));
		builder.add(buildSpawnAction((byte) 2, (short) 1446, 1, 14, 0f
			, 0.9375f, owner));
		builder.add(buildSpawnAction((byte) 2, (short) 1417, 2, 14
			, 0f, 0.8984375f, owner));
		builder.add(buildSpawnAction((byte) 2, (short) 1376, 2, 14, 1833.3334f
			, 0f, owner));
		builder.add(buildStrikeAction(2, 0, 0f
			, 800f));
		builder.add(buildStrikeAction(2, 1, 1280f
			, 320f));
		builder.add(buildSpawnAction((byte) 2, (short) 1420, 1, 16, 1166.6666f
			, 0.9375f, owner));
		builder.add(buildSpawnAction((byte) 2, (short) 1420, 1, 16, 1250f
			, 0.9375f, owner));
		builder.add(buildSpawnAction((byte) 2, (short) 1420, 1, 16, 1333.3334f
			, 0.9375f, owner));
		builder.add(playEffect(600));
		BaseTween controller = addAdjustedController(600
			, 0, 9, 11, 0.25f, 0f);
		ConversionUtils.drawPairScaled(builder, controller, 0.6f
			);
		builder.add(buildIconAction(1, 0.4f));
		builder.endBlock();
		builder.endBlock();
		builder.endGroup();
		builder.add(1.2f);
		builder.reset();
		builder.add(addControllerCopy(-1, 600, 1
			, 11, 8, 0.5f));
		builder.add(buildFadeOutAction(16, 1));
		builder.add(buildColorFade(16, 0.25f, 0f
			, 0.75f, 0));
		ConversionUtils.drawPair(builder, buildMoveAnimation(16, 2
			, 0.016f, 0.032f, 0.19995117f
			, 0f, 4));
		builder.add(buildColorFade(16, 0.25f
			, 0.75f, 0f, 0));
		builder.add(buildFadeOutAction(16, 0));
		builder.add(buildPositionAction(0.4f, 0f
			));
		// Visibility 18 is turned off here, mirroring the true set in the first block. The closing
		// color action swaps the opening one's first two floats, so 0f, 0.3125f becomes 0.3125f,
		// 0f.
		builder.add(buildVisibilityAction(18, false));
		ConversionUtils.drawPairAndFlush(builder, buildColorAction(4, 0.3125f
			, 0f, 0.075f, 0x7fff));
		// currentAction must hold the builder before the camera is added and play runs, because
		// play receives this field.
		this.currentAction = builder;
		SceneContext sceneContext = this
			.context;
		builder.add(sceneContext.camera);
		sceneContext.play(this.currentAction);
		return this;
	}

	public LevelSetupState(BattleUnit director) {
		super(director);
	}
}
