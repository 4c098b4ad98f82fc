/*
 * Builds the spark animation as one SceneBuilder21 group bracketed by mirrored color and fade
 * actions. Between them are repeated controller pairs for effect 559 and strike and spawn actions,
 * and an empty second group follows. It then attaches the builder to the scene root and plays it.
 */
package app.core;

public final class SparkEffect3 extends Scene {

	public SparkEffect3(BattleUnit owner) {
		super(owner);
	}

	@Override
	public final Scene build() {
		final SceneBuilder21 builder = SceneBuilder21.create();
		builder.beginGroup();

		builder.add(buildIconAction(0, 0.25f));
		builder.add(buildFadeOutAction(16, 1));
		// Mirrored by the color action near the end, which runs from 0.625 back to 0.
		builder.add(buildColorAction(2, 0, 0.625f, 0.075f, 0));
		builder.addEffect(playEffect(559));
		builder.add(addAdjustedController(559, 0, 9, 11, 0.5f, 360));
		// Controller pairs alternate the arguments 9, 11 and 11, 9; the scale passed with the
		// second of each pair grows from 0.2 through 0.6, 0.8 and 1 to 1.2.
		DuelUtils.configureAnimation(builder, addAdjustedController(559, 0, 11, 9, 0.5f, 360), 0.2f);
		builder.add(addAdjustedController(559, 0, 9, 11, 0.5f, 360));
		builder.add(addAdjustedController(559, 0, 11, 9, 0.5f, 360));
		builder.add(buildSpawnAction((byte) 2, (short) 1884, 1, 14, 0, 0.625f, owner));
		builder.add(buildStrikeAction(1, 1, 1280, 320));

		builder.add(buildSpawnAction((byte) 2, (short) 1782, 2, 14, 0, 25 / 32f, owner));

		ConversionUtils.drawPairScaled(builder, buildSpawnAction((byte) 2, (short) 1782, 2, 14, 800, 25 / 32f, owner), 0.4f);

		builder.add(addAdjustedController(559, 0, 9, 11, 0.5f, 360));
		ConversionUtils.drawPairScaled(builder, addAdjustedController(559, 0, 11, 9, 0.5f, 360), 0.6f);
		builder.add(buildIconAction(1, 0.3f));

		builder.add(addAdjustedController(559, 0, 9, 11, 0.5f, 360));
		ConversionUtils.drawPairScaled(builder, addAdjustedController(559, 0, 11, 9, 0.5f, 360), 0.8f);

		builder.add(addAdjustedController(559, 0, 9, 11, 0.5f, 360));

		ConversionUtils.drawPairScaled(builder, addAdjustedController(559, 0, 11, 9, 0.5f, 360), 1);

		builder.add(addAdjustedController(559, 0, 9, 11, 0.5f, 360));

		ConversionUtils.drawPairScaled(builder, addAdjustedController(559, 0, 11, 9, 0.5f, 360), 1.2f);

		builder.add(buildScaleAnimation(16, 2, 0, 0.032f, 0.100097656f, -0.100097656f, 1));

		ViewUtils3.appendBlock(builder, buildPositionAction(0.25f, 0));
		builder.add(buildColorAction(2, 0.625f, 0, 0.075f, 0));
		builder.add(buildFadeOutAction(16, 0));

		builder.endGroup();
		builder.beginGroup();
		builder.endGroup();

		// Set before play, which takes the builder from this field.
		this.currentAction = builder;

		final SceneContext context = this.context;
		builder.attachTo(context.root);
		context.play(currentAction);

		return this;
	}

}
