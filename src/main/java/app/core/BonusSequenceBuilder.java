/*
 * Builds and starts a staged animation for a battle unit. build() fills a SceneBuilder21 with
 * groups in order: an icon action; three spawn actions, effect 409 with five controller copies, a
 * scale and a fade-out; a position move with a final fade-out; and an empty closing group. It then
 * attaches the builder to the context layer and plays it.
 */
package app.core;

public final class BonusSequenceBuilder extends Scene {
	/**
	 * When true, build() adds one more fade-out, with argument 3, to the spawn/effect group.
	 */
	public final boolean showExtra;

	public BonusSequenceBuilder(BattleUnit unit, boolean z) {
		super(unit);
		showExtra = z;
	}

	@Override
	public final Scene build() {
		SceneBuilder21 builder = SceneBuilder21.create();

		builder.beginGroup();
		builder.add(buildIconAction(1, 0.4f));
		builder.endGroup();

		builder.beginGroup();
		builder.add(buildSpawnAction((byte) 2, (short) 1720, 1, 16, 416.66666f, 0.9921875f, owner));
		builder.add(buildSpawnAction((byte) 2, (short) 1488, 2, 16, 416.66666f, 0.9921875f, owner));
		builder.add(buildSpawnAction((byte) 2, (short) 1720, 0, 16, 416.66666f, 0.9921875f, owner));
		builder.add(playEffect(409));
		builder.add(addControllerCopy(-1, 409, 0, 11, 8, 0.5f));
		builder.add(addControllerCopy(-1, 409, 1, 11, 8, 0.5f));
		builder.add(addControllerCopy(-1, 409, 2, 11, 8, 0.5f));
		builder.add(addControllerCopy(-1, 409, 3, 11, 8, 0.5f));
		ConversionUtils.drawPairScaled(builder, addControllerCopy(-1, 409, 4, 11, 8, 0.5f), 0.24f);
		builder.add(buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.19995117f, -0.19995117f, 4));
		builder.add(buildFadeOutAction(16, 1));
		// The builder is stored in currentAction here, and later steps read it back from that
		// field, so the layer attach and play below act on this same builder.
		this.currentAction = builder;
		if (showExtra) {
			builder.add(buildFadeOutAction(16, 3));
		}
		builder = this.currentAction;
		builder.endGroup();
		builder.endGroup();
		builder.endGroup();

		builder.beginGroup();
		builder.add(buildPositionAction(0.4f, 0.0f));
		builder.add(buildFadeOutAction(16, 0));
		builder.endGroup();

		// empty trailing group
		builder.beginGroup();
		builder.endGroup();

		// Attaching to the layer comes before play, so the sequence is added to sceneContext.layer
		// before it runs.
		BaseTween current = this.currentAction;
		SceneContext sceneContext = this.context;
		current.addTo(sceneContext.layer);
		sceneContext.play(this.currentAction);
		return this;
	}
}
