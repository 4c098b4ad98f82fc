/*
 * Builds the owner's battle animation as one SceneBuilder21 sequence. It registers effects 278 and
 * 279 and adds controller copies and three spawn actions, each with its own timing values. It
 * closes the nested groups and appends a position action, then keeps the sequence as the current
 * action and plays it on the scene context with the context target attached.
 */
package app.core;

public final class EffectBuilder5 extends Scene
{
	public EffectBuilder5(BattleUnit owner)
	{
		super(owner);
	}

	@Override
	public final Scene build()
	{
		SceneBuilder21 builder;
		builder = ViewUtils3.buildFloatValue(0.4f);
		builder.addEffect(this.playEffect(278));
		builder.addEffect(this.playEffect(279));
		builder.add(this.addControllerCopy(-1, 278, 1, 9, 8, 0.375f));
		builder.add(this.addControllerCopy(-1, 278, 0, 9, 8, 0.5f));
		DuelUtils.configureAnimation(builder, this.buildSpawnAction((byte)2, (short)1472, 1, 14, 0f, 0.9921875f, this.owner), 0.2f);
		builder.add(this.addControllerCopy(-1, 279, 0, 9, 8, 0.5f));
		builder.add(this.buildSpawnAction((byte)2, (short)1470, 1, 14, 833.33331f, 0.8984375f, this.owner));
		ConversionUtils.drawPairScaled(builder, this.buildSpawnAction((byte)2, (short)1471, 2, 14, 1166.6666f, 0.703125f, this.owner), 1.4f);
		builder.add(this.addControllerCopy(-1, 278, 2, 9, 8, 0.5f));
		builder.endGroup();
		builder.endGroup();
		builder.endGroup();
		
		builder.endGroup();
		builder.add(this.buildPositionAction(0.4f, 0f));
		builder.endGroup();
		builder.endGroup();
		builder.endGroup();

		this.currentAction = builder;
		SceneContext context = this.context;
		builder.add(context.target);
		context.play(this.currentAction);
		
		// Returns this scene so that callers can use the built result straight away.
		return this;
	}
}
