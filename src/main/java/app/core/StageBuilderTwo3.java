/*
 * Builds and plays a scripted sequence for its owner. Colour, icon, spawn, strike and
 * controller-copy actions go into a SceneBuilder21 builder. That builder becomes currentAction,
 * gets the context target added, and is played through the context.
 */
package app.core;

public final class StageBuilderTwo3 extends SpellParticles
{
	@Override
	public final SpellParticles build()
	{
		var builder = SceneBuilder21.create();

		builder.beginGroup();
		builder.add(buildColorAction(4, 0f, .75f, .025f, 0));
		builder.add(buildIconAction(0, .6f));

		builder.endGroup();
		builder.beginGroup();

		builder.add(buildSpawnAction((byte) 2, (short) 1480, 1, 16, 0, 0.9375f, owner));
		builder.add(buildSpawnAction((byte) 2, (short) 1376, 1, 16, 1166.6666f, 0, owner));
		builder.add(buildStrikeAction(1, 1, 480, 480));
		builder.add(buildSpawnAction((byte) 2, (short) 1358, 2, 14, 916.6667f, 0.9375f, owner));
		builder.add(buildSpawnAction((byte) 2, (short) 1358, 2, 14, 1166.66663f, 0.390625f, owner));
		builder.addEffect(playEffect(232));
		var animation = addControllerCopy(-1, 232, 0, 11, 9, 0.4f);
		DuelUtils.configureAnimation(builder, animation, 0.8f);
		var sound = addControllerCopy(-1, 232, 1, 9, 8, .4f);
		builder.add(sound);

		// The two fades differ only in swapping the 0 and 0.75 arguments; the first goes through
		// ViewUtils3.appendBlock and the second through ConversionUtils.drawPair.
		var soundFade = buildColorFade(14, 0.25f, 0, 0.75f, 32767);
		ViewUtils3.appendBlock(builder, soundFade);
		soundFade = buildColorFade(14, 0.25f, 0.75f, 0, 32767);
		ConversionUtils.drawPair(builder, soundFade);
		// Repeats the opening colour action with its 0 and 0.75 arguments swapped.
		builder.add(buildColorAction(4, 0.75f, 0, 0.025f, 0));

		soundFade = buildPositionAction(0.6f, 0);
		ConversionUtils.drawPairAndFlush(builder, soundFade);
		this.currentAction = builder;
		builder.add(context.target);
		this.context.play(this.currentAction);
		return this;
	}
	public StageBuilderTwo3(BattleUnit owner)
	{
		super(owner);
	}
}
