/*
 * Builds and starts a scripted scene. It gets a builder at 0.6 from ViewUtils3 and adds effect
 * 210. It then adds a fixed sequence of spawn, strike, icon, tween, fade, scale and position
 * actions. Finally it closes the nested blocks and groups, stores the builder as currentAction,
 * adds the context camera and plays the result.
 */
package app.core;

public final class MapScreenBuilder extends Scene {
	public MapScreenBuilder(BattleUnit context) {
		super(context);
	}

	@Override
	public final Scene build() {
		SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6f);
		builder.add(playEffect(210));
		builder.addAction(buildSpawnAction((byte) 2, (short) 1445, 1, 14, 0.0f, 0.8984375f, owner));
		builder.addAction(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 833.3333129882812f, 0.0f, owner));
		builder.addAction(buildStrikeAction(1, 0, 0.0f, 640.0f));
		builder.addAction(buildStrikeAction(1, 1, 480.0f, 320.0f));
		builder.addAction(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 166.66667175292969f, 0.859375f, owner));
		builder.addAction(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 333.3333435058594f, 0.859375f, owner));
		builder.addAction(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 500.0f, 0.859375f, owner));
		BaseTween temp = addControllerCopy(-1, 210, 1, 9, 11, 0.5f);
		// The first controller copy goes through DuelUtils with 0.2 rather than being added
		// directly like the second one.
		DuelUtils.configureAnimation(builder, temp, 0.2f);
		builder.addAction(buildIconAction(1, 0.4f));
		BaseTween buffer = addControllerCopy(-1, 210, 0, 11, 11, 0.5f);
		builder.addAction(buffer);
		builder.addAction(buildFadeOutAction(16, 1));
		builder.addAction(buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.30004882812500006f, -0.19995117187499994f, 3));

		// These end calls must match the nesting opened inside the builder, because changing their
		// count or order changes which actions share a block or group.
		builder.endBlock();
		builder.endBlock();
		builder.endBlock();
		builder.endGroup();
		builder.addAction(buildPositionAction(0.4f, 0.0f));
		builder.addAction(buildFadeOutAction(16, 0));
		builder.endBlock();
		builder.endGroup();
		builder.endBlock();
		currentAction = builder;
		builder.add(context.camera);
		// currentAction is assigned first, so the scene that plays is the same builder this object
		// keeps.
		context.play(currentAction);
		return this;
	}
}
