/*
 * Builds and starts a scripted scene for the owning unit. build() fills a new SceneBuilder21 with
 * grouped spawn, effect, controller-copy, scale, move and fade steps, stores it as the scene's
 * current action, attaches the shared context stage and asks the context to play it. Every spawn
 * step receives the owner given to the constructor.
 */
package app.core;

public final class DesertSceneBuilder extends Scene
{
	@Override
	public final Scene build()
	{
		SceneBuilder21 builder = SceneBuilder21.create();
		builder.beginGroup();
		builder.add(buildIconAction(0, 0.4F));
		builder.endGroup();
		builder.beginGroup();
		builder.add(buildSpawnAction((byte) 2, (short) 1452, 1, 14, 0.0F, 0.625F, super.owner));
		builder.add(buildSpawnAction((byte) 2, (short) 1415, 2, 14, 0.0F, 0.9921875F, super.owner));
		ConversionUtils.drawPair(builder, buildScaleAnimation(14, 3, 0.016F, 0.064F, 0.30004883F, -0.30004883F, 1));
		builder.add(buildSpawnAction((byte) 2, (short) 1897, 2, 16, 0.0F, 0.9921875F, super.owner));
		// playEffect gets the same id, 576, that every controller copy below receives as its
		// second argument.
		builder.setEffect(playEffect(576));
		builder.add(addControllerCopy(-1, 576, 0, 9, 8, 0.5F));
		ConversionUtils.drawPairScaled(builder, addControllerCopy(-1, 576, 3, 9, 8, 0.125F), 0.6F);
		builder.add(buildIconAction(1, 0.4F));
		builder.endGroup();
		builder.endGroup();
		builder.endGroup();
		builder.beginGroup();
		builder.add(buildSpawnAction((byte) 2, (short) 1511, 2, 16, 0.0F, 0.3125F, super.owner));
		builder.add(buildSpawnAction((byte) 2, (short) 1651, 1, 16, 0.0F, 0.9375F, super.owner));
		builder.add(addControllerCopy(-1, 576, 4, 11, 8, 0.5F));
		builder.add(addControllerCopy(-1, 576, 5, 11, 8, 0.5F));
		builder.add(addControllerCopy(-1, 576, 1, 11, 8, 0.25F));
		ConversionUtils.drawPairScaled(builder, addControllerCopy(-1, 576, 2, 11, 8, 0.5F), 0.08F);
		builder.add(buildFadeOutAction(16, 1));
		builder.add(buildMoveAnimation(16, 2, 0.016F, 0.032F, 0.19995117F, 0.0F, 6));
		builder.endGroup();
		builder.endGroup();
		builder.endGroup();
		builder.beginGroup();
		builder.add(buildPositionAction(0.4F, 0.0F));
		builder.add(buildFadeOutAction(16, 0));
		builder.endGroup();
		builder.beginGroup();
		builder.endGroup();
		// The builder is stored in currentAction before play, so the sequence that is played is
		// the one the scene keeps.
		this.currentAction = builder;
		builder.add(super.context.stage);
		super.context.play(this.currentAction);
		return this;
	}

	public DesertSceneBuilder(BattleUnit owner)
	{
		// build() reads this owner back as super.owner for each spawn step.
		super(owner);
	}
}
