/*
 * Scripted battle animation for one unit. build queues an opening icon group, then a main group of
 * spawns, a strike, an effect with one controller copy, a scale animation and a color fade that
 * rises to 0.5 and falls back, then an empty group. It finally adds the viewport and starts
 * playback.
 */
package app.core;

public final class StageOneBuilder2 extends Scene
{
	@Override
	public final Scene build()
	{
		SceneBuilder21 builder = SceneBuilder21.create();
		builder.beginGroup();
		builder.add(this.buildIconAction(0, 0.4F));
		builder.endGroup();
		builder.beginGroup();
		builder.add(this.buildFadeOutAction(14, 1));
		builder.add(this.buildSpawnAction((byte)2, (short)1450, 1, 14, 0.0F, 0.78125F, this.owner));
		builder.add(this.buildStrikeAction(1, 1, 640.0F, 160.0F));
		builder.add(this.buildSpawnAction((byte)2, (short)1376, 1, 14, 833.3333F, 0.0F, this.owner));
		builder.add(this.buildSpawnAction((byte)2, (short)1718, 2, 14, 833.3333F, 0.9921875F, this.owner));
		builder.add(this.buildColorFade(14, 1.25F, 0.0F, 0.5F, 511));
		builder.addEffect(this.playEffect(691));
		builder.add(this.addControllerCopy(-1, 691, 0, 9, 8, 0.5F));
		ViewUtils3.appendBlock(builder, this.buildScaleAnimation(14, 2, 0.0F, 0.032F, 0.100097656F, -0.100097656F, 6));
		builder.add(this.buildColorFade(14, 1.25F, 0.5F, 0.0F, 511));
		builder.add(this.buildFadeOutAction(14, 0));
		builder.add(this.buildPositionAction(0.4F, 0.0F));
		builder.endGroup();
		builder.beginGroup();
		builder.endGroup();
		// The builder must be stored as the current action before play is called with it.
		this.currentAction = builder;
		SceneContext host = this.context;
		builder.add(host.viewport);
		host.play(this.currentAction);
		return this;
	}

	public StageOneBuilder2(BattleUnit unit)
	{
		super(unit);
	}
}
