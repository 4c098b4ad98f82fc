/*
 * Builds and starts an effect sequence for the owning unit on one SceneBuilder21. It uses effect
 * 563 with spawn, two strike, icon, controller, fade, scale and position actions. It then stores
 * the builder as currentAction, attaches it to the context timeline and plays it. The call order,
 * including the nested endStep and endGroup calls, sets the sequence.
 */
package app.core;

public final class ForestStage extends Scene {
	public ForestStage(BattleUnit unit) {
		super(unit);
	}

	@Override
	public final Scene build() {
		SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6F);
		BaseTween action = this.buildSpawnAction((byte)2, (short)1459, 1, 16, 0.0F, 0.625F, this.owner);
		builder.add(action);
		action = this.buildSpawnAction((byte)2, (short)1475, 2, 16, 666.6667F, 0.625F, this.owner);
		builder.add(action);
		action = this.buildSpawnAction((byte)2, (short)1484, 1, 16, 666.6667F, 0.9921875F, this.owner);
		builder.add(action);
		// The two strike actions differ in their second argument and in their two float values.
		action = this.buildStrikeAction(1, 0, 656.0F, 640.0F);
		builder.add(action);
		action = this.buildStrikeAction(1, 1, 640.0F, 800.0F);
		builder.add(action);
		builder.addEffect(this.playEffect(563));
		action = this.addAdjustedController(563, 1, 9, 11, 0.5F, 360.0F);
		ConversionUtils.drawPairScaled(builder, action, 0.6F);
		action = this.buildIconAction(1, 0.4F);
		builder.add(action);
		action = this.addControllerCopy(-1, 563, 0, 11, 8, 0.25F);
		builder.add(action);
		action = this.buildFadeOutAction(16, 1);
		builder.add(action);
		builder.endStep();
		builder.endStep();
		// A group holding only a 0.76 delay, placed before the scale animation.
		builder.beginGroup();
		builder.delay(0.76F);
		builder.endGroup();
		action = this.buildScaleAnimation(16, 2, 0.016F, 0.032F, 0.19995117F, -0.19995117F, 1);
		builder.add(action);
		builder.endStep();
		builder.endStep();
		builder.endStep();
		builder.endGroup();
		action = this.buildPositionAction(0.4F, 0.0F);
		builder.add(action);
		action = this.buildFadeOutAction(16, 0);
		builder.add(action);
		builder.endStep();
		builder.endGroup();
		builder.endStep();
		// currentAction is assigned before play, so it names the running sequence.
		this.currentAction = builder;
		(builder).add(this.context.timeline);
		this.context.play(this.currentAction);
		return this;
	}
}
