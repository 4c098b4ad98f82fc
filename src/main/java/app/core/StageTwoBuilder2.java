/*
 * Scripted battle animation for one unit. build queues an opening icon group, then a group of five
 * spawns, a strike, an effect with three controller copies and a fade-out, and adds a 0.8 step.
 * Then it runs a move animation while a color fade rises to 0.8125 and falls back, before playback
 * starts on the viewport.
 */
package app.core;

public final class StageTwoBuilder2 extends Scene
{
	@Override
	public final Scene build()
	{
		SceneBuilder21 builder = SceneBuilder21.create();
		builder.beginGroup();
		builder.add(this.buildIconAction(0, 0.6F));
		builder.endGroup();
		builder.beginGroup();
		builder.add(this.buildSpawnAction((byte)2, (short)1475, 1, 16, 0.0F, 0.9375F, this.owner));
		builder.add(this.buildSpawnAction((byte)2, (short)1425, 2, 14, 0.0F, 0.9375F, this.owner));
		builder.add(this.buildStrikeAction(2, 1, 320.0F, 800.0F));
		builder.add(this.buildSpawnAction((byte)2, (short)1376, 2, 2, 666.6667F, 0.0F, this.owner));
		builder.add(this.buildSpawnAction((byte)2, (short)1419, 3, 16, 750.0F, 0.390625F, this.owner));
		builder.add(this.buildSpawnAction((byte)2, (short)1535, 1, 16, 750.0F, 0.9921875F, this.owner));
		builder.addEffect(this.playEffect(611));
		// Copies 0, 1 and 2 all use effect 611 with the same parameters, differing only in index.
		builder.add(this.addControllerCopy(-1, 611, 0, 9, 8, 0.4F));
		builder.add(this.addControllerCopy(-1, 611, 1, 9, 8, 0.4F));
		builder.add(this.addControllerCopy(-1, 611, 2, 9, 8, 0.4F));
		builder.add(this.buildFadeOutAction(16, 1));
		builder.endGroup();
		builder.add(0.8F);
		builder.beginGroup();
		builder.add(this.buildMoveAnimation(16, 2, 0.016F, 0.032F, 0.30004883F, 0.0F, 4));
		ConversionUtils.drawPair(builder, this.buildColorFade(16, 0.75F, 0.0F, 0.8125F, 31));
		builder.add(this.buildColorFade(16, 0.75F, 0.8125F, 0.0F, 31));
		builder.add(this.buildFadeOutAction(16, 0));
		ConversionUtils.drawScaledFrame(builder, 0.6F);
		// currentAction is set before play reads it back.
		this.currentAction = builder;
		SceneContext host = this.context;
		builder.add(host.viewport);
		host.play(this.currentAction);
		return this;
	}

	public StageTwoBuilder2(BattleUnit unit)
	{
		super(unit);
	}
}
