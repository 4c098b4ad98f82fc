/*
 * Scene subclass whose asSelf and build each assemble a SceneBuilder21 action from begin/end
 * blocks, store it as currentAction, attach it to the context clock and play it, returning this.
 * asSelf layers spawn, scale and repeated colour-fade steps, while build layers spawns, an effect
 * and four controller copies.
 */
package app.core;

public final class TrackBuilder extends Scene {
	public TrackBuilder(final BattleUnit unit) {
		super(unit);
	}

	@Override
	public final Scene asSelf() {
		SceneBuilder21 action = SceneBuilder21.create();
		action.begin();
		action.add(buildIconAction(0, 0.6f));
		action.end();
		action.begin();
		action.add(buildColorAction(4, 0.0f, 0.8125f, 0.025f, 0));
		action.add(buildScaleAnimation(14, 2, 0.032f, 0.096f, 0.300048828125f, 0.300048828125f,
				2));
		action.add(buildSpawnAction((byte) 2, (short) 1535, 1, 14, 0.0f, 0.9375f,
				owner));
		action.add(buildSpawnAction((byte) 2, (short) 1535, 2, 14, 666.6667f,
				0.9375f, owner));
		action.add(buildColorFade(14, 0.75f, 0.0f, 0.625f, 32767));
		// Fades alternate between 0.0 to 0.625 and 0.625 to 0.0, placed through drawPairScaled at
		// 0.2f, 0.4f and 0.6f.
		ConversionUtils.drawPairScaled(action, buildColorFade(16, 0.75f, 0.0f, 0.625f, 0), 0.2f);
		ConversionUtils.drawPairScaled(action,
				buildColorFade(14, 0.75f, 0.625f, 0.0f, 32767), 0.4f);
		ConversionUtils.drawPairScaled(action,
				buildColorFade(14, 0.75f, 0.0f, 0.625f, 32767), 0.6f);
		action.add(buildColorFade(14, 0.75f, 0.625f, 0.0f, 32767));
		ViewUtils3.appendBlock(action,
				buildColorFade(16, 0.75f, 0.625f, 0.0f, 0));
		action.add(buildColorAction(4, 0.8125f, 0.0f, 0.025f, 0));
		action.pause(0.6f);
		action.end();
		action.begin();
		action.end();
		// currentAction is assigned before attach and play, and play receives that field.
		this.currentAction = action;
		SceneContext sc = this.context;
		action.attach(sc.clock);
		sc.play(this.currentAction);
		return this;
	}

	@Override
	public final Scene build() {
		SceneBuilder21 action = SceneBuilder21.create();
		action.begin();

		action.add(buildColorAction(4, 0.0f, 0.8f, 0.05f, 0));

		action
				.add(buildSpawnAction((byte) 2, (short) 1533, 1, 14, 0.0f, 0.9375f,
						owner));
		action
				.add(buildSpawnAction((byte) 2, (short) 1505, 2, 14, 1083.3334f,
						0.9375f, owner));

		// The effect set here shares id 1012 with the four controller copies below, indices 0 to
		// 3; the last one goes through drawPairScaled with 3.0f.
		action.setEffect(playEffect(1012));
		action.add(addControllerCopy(-1, 1012, 0, 0, 0, 0.5f));
		action.add(addControllerCopy(-1, 1012, 1, 0, 0, 0.5f));
		action.add(addControllerCopy(-1, 1012, 2, 0, 0, 0.5f));
		ConversionUtils.drawPairScaled(action, addControllerCopy(-1, 1012, 3, 0, 0, 0.5f), 3.0f);
		action.add(buildColorAction(4, 1.0f, 0.0f, 0.05f, 0));
		action.add(buildPositionAction(0.4f, 0.0f));
		action.end();
		action.end();
		action.end();
		this.currentAction = action;
		SceneContext sc = this.context;
		action.attach(sc.clock);
		sc.play(this.currentAction);
		return this;
	}
}
