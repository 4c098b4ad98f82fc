/*
 * Builds and starts an effect sequence for the owning unit. It chains spawn, effect-549
 * controller, icon, strike, fade, scale and position actions onto one SceneBuilder21. It then
 * stores that builder as currentAction, attaches it to the context timeline and plays it. The
 * order of the add, endStep and endGroup calls shapes the sequence, so moving one changes what
 * follows it.
 */
package app.core;

public final class DesertStage extends Scene {
	public DesertStage(BattleUnit unit) {
		super(unit);
	}

	@Override
	public final Scene build() {
		SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6F);
		BaseTween action = this.buildSpawnAction((byte)2, (short)1459, 1, 16, 0.0F, 0.546875F, this.owner);
		builder.add(action);
		builder.addEffect(this.playEffect(549));
		// The same controller is added three times, drawn with scale factors 0.02, 0.04 and then
		// 0.08, each double the last.
		action = this.addAdjustedController(549, 0, 9, 11, 0.5F, 360.0F);
		ConversionUtils.drawPairScaled(builder, action, 0.02F);
		action = this.addAdjustedController(549, 0, 9, 11, 0.5F, 360.0F);
		ConversionUtils.drawPairScaled(builder, action, 0.04F);
		action = this.addAdjustedController(549, 0, 9, 11, 0.5F, 360.0F);
		ConversionUtils.drawPairScaled(builder, action, 0.08F);
		action = this.buildIconAction(1, 0.4F);
		builder.add(action);
		action = this.addAdjustedController(549, 0, 9, 11, 0.5F, 360.0F);
		// This copy goes through appendBlock instead of drawPairScaled, so it gets no scale
		// factor.
		ViewUtils3.appendBlock(builder, action);
		action = this.buildSpawnAction((byte)2, (short)1468, 1, 16, 0.0F, 0.9375F, this.owner);
		builder.add(action);
		action = this.buildSpawnAction((byte)2, (short)1469, 2, 16, 50.0F, 0.9375F, this.owner);
		builder.add(action);
		action = this.buildStrikeAction(1, 1, 0.0F, 480.0F);
		builder.add(action);
		action = this.addControllerCopy(-1, 549, 2, 11, 8, 0.5F);
		builder.add(action);
		action = this.addControllerCopy(-1, 549, 1, 11, 8, 0.5F);
		builder.add(action);
		action = this.buildFadeOutAction(16, 1);
		builder.add(action);
		action = this.buildScaleAnimation(16, 2, 0.016F, 0.064F, 0.19995117F, -0.19995117F, 1);
		builder.add(action);
		builder.endStep();
		builder.endGroup();
		action = this.buildFadeOutAction(16, 0);
		builder.add(action);
		action = this.buildPositionAction(0.4F, 0.0F);
		builder.add(action);
		builder.endStep();
		builder.endGroup();
		builder.endStep();
		// currentAction is set before play, so it refers to the sequence that is running.
		this.currentAction = builder;
		(builder).add(this.context.timeline);
		this.context.play(this.currentAction);
		return this;
	}
}
