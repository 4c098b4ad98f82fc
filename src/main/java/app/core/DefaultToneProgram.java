/*
 * Builds a scene as nested groups of actions with SceneBuilder21, then adds the context's renderer
 * and starts playback on that context; build returns the same scene object.
 */
package app.core;

public final class DefaultToneProgram extends Scene {
	@Override
	public final Scene build() {
		SceneBuilder21 builder = SceneBuilder21.create();
		builder.beginGroup();
		builder.add(buildColorAction(4, 0.0F, 1.0F, 0.075F, 32767));
		builder.add(buildIconAction(1, 0.4F));
		builder.endGroup();
		builder.beginGroup();
		builder.add(buildSpawnAction((byte) 2, (short) 1445, 1, 16, 0.0F, 0.9375F, owner));
		builder.add(buildStrikeAction(1, 0, 0.0F, 2320.0F));
		builder.add(buildSpawnAction((byte) 2, (short) 1509, 2, 16, 1500.0F, 0.9921875F, owner));
		builder.add(playEffect(624));
		// The five controller copies of effect 624 differ only in their third argument, 0 to 4;
		// the last one is passed to DuelUtils.configureAnimation with 1.2 instead of a plain add.
		builder.add(addControllerCopy(-1, 624, 0, 11, 8, 0.5F));
		builder.add(addControllerCopy(-1, 624, 1, 11, 8, 0.5F));
		builder.add(addControllerCopy(-1, 624, 2, 11, 8, 0.5F));
		builder.add(addControllerCopy(-1, 624, 3, 11, 8, 0.5F));
		DuelUtils.configureAnimation(builder, addControllerCopy(-1, 624, 4, 11, 8, 0.5F), 1.2F);
		builder.add(buildFadeOutAction(16, 1));
		builder.add(buildScaleAnimation(16, 2, 0.016F, 0.032F, 0.19995117F, -0.19995117F, 7));
		builder.endGroup();
		builder.endGroup();
		builder.endGroup();
		builder.beginGroup();
		builder.add(buildPositionAction(0.4F, 0.0F));
		builder.add(buildFadeOutAction(16, 0));
		ConversionUtils.drawPairAndFlush(builder, buildColorAction(4, 1.0F, 0.0F, 0.075F, 32767));
		// currentAction refers to the same builder, so the renderer added next is part of what
		// play receives.
		currentAction = builder;
		SceneContext context = this.context;
		builder.add(context.renderer);
		context.play(currentAction);
		return this;
	}

	public DefaultToneProgram(BattleUnit unit) {
		super(unit);
	}
}
