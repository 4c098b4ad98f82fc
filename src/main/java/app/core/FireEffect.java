/*
 * Builds the fire animation as a SceneBuilder21 sequence: an icon action in its own group, then a
 * second group of spawns, a scale animation, effect 422 with three controller copies, colour fades
 * and a position action. It then attaches the builder to the scene root and plays it.
 */
package app.core;

public final class FireEffect extends Scene {


	public FireEffect(final BattleUnit source) {
		super(source);
	}

	@Override
	public final Scene build() {
		final SceneBuilder21 builder = SceneBuilder21.create();

		builder.beginGroup();
		builder.add(buildIconAction(0, 0.4f));
		builder.endGroup();


		builder.beginGroup();
		builder.add(buildSpawnAction((byte) 2, (short) 1779, 1, 14, 0, 127 / 128f, owner));
		builder.add(buildSpawnAction((byte) 2, (short) 1427, 1, 14,
				1333.3334f, 0.859375f, this.owner));

		builder.add(buildSpawnAction((byte) 2, (short) 1473, 2, 14,
				1500, 0.3125f, this.owner));
		builder.add(buildSpawnAction((byte) 2, (short) 1473, 1, 14,
				1783.3334f, 0.15625f, this.owner));

		builder.add(buildScaleAnimation(14, 2, 0.032f, 0.096f, -0.30004883f, 0.30004883f, 1));

		builder.addEffect(playEffect(422));
		DuelUtils.configureAnimation(builder, addControllerCopy(-1, 422, 1, 9, 8, 0.5f), 0.8f);

		builder.add(addControllerCopy(-1, 422, 0, 9, 8, 0.5f));
		// The three controller copies differ only in their third argument: 1, 0 and 2.
		ConversionUtils.drawPairScaled(builder, addControllerCopy(-1, 422, 2, 9, 8, 0.5f), 1.6f);

		ViewUtils3.appendBlock(builder, buildColorFade(14, 0.75f, 0, 0.75f, 32767));
		builder.add(buildColorFade(14, 0.75f, 0.75f,0, 32767));
		ConversionUtils.drawPairAndFlush(builder, buildPositionAction(0.4f, 0));

		// currentAction must be set before play, which receives it from this field.
		this.currentAction = builder;

		final SceneContext context = this.context;

		builder.attachTo(context.root);
		context.play(currentAction);

		return this;
	}


}
