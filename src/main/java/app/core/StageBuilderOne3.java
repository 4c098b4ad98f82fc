/*
 * Builds and starts a scripted sequence for its owner. A SceneBuilder21 builder receives groups of
 * icon, spawn, effect and controller-copy actions, two of them routed through
 * DuelUtils.configureAnimation and ConversionUtils.drawPairScaled. The result becomes
 * currentAction, gets the context target appended, and is played through the context before build
 * returns this.
 */
package app.core;

public final class StageBuilderOne3 extends SpellParticles
{
	@Override
	public final SpellParticles build()
	{
		var builder = SceneBuilder21.create();

		builder.beginGroup();
		builder.add(buildIconAction(0, .4f));

		builder.endGroup();
		builder.beginGroup();

		builder.add(buildSpawnAction((byte) 2, (short) 1358, 1, 14, 0, 0.859375f, owner));
		builder.add(buildSpawnAction((byte) 2, (short) 1471, 2, 14, 750, 0.859375f, owner));
		builder.addEffect(playEffect(410));
		builder.add(addControllerCopy(-1, 410, 2, 9, 8, 0.3499756f));
		var animation = addControllerCopy(-1, 410, 0, 9, 8, 0.5f);
		DuelUtils.configureAnimation(builder, animation, 0.2f);
		var sound = addControllerCopy(-1, 410, 1, 9, 8, 0.5f);
		ConversionUtils.drawPairScaled(builder, sound, 1f);
		builder.add(addControllerCopy(-1, 410, 3, 9, 8, 0.5f));

		builder.endGroup();
		builder.endGroup();
		builder.endGroup();

		builder.beginGroup();
		builder.add(buildPositionAction(.4f, 0));
		builder.endGroup();
		builder.beginGroup();
		builder.endGroup();

		this.currentAction = builder;
		builder.add(context.target);
		this.context.play(this.currentAction);
		return this;
	}
	public StageBuilderOne3(BattleUnit owner)
	{
		super(owner);
	}
}
