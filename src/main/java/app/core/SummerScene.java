/*
 * Plays the summer scene in two variants that open the same way: a spawn and move, an icon group,
 * a 0.32 second delay, then a group with an effect, two colour fades, controller copies and two
 * spawns. Each variant stores its builder in currentAction, attaches it to the context root, plays
 * it and returns the scene itself.
 */
package app.core;

public final class SummerScene extends Scene
{
	public SummerScene(final BattleUnit unit)
	{
		super(unit);
	}

	/**
	 * asSelf plays effect 335 and copies controller indices 0, 2 and 3. It then adds a further
	 * group with two more spawns, an adjusted controller, a scale and a 0.6 position step.
	 */
	@Override
	public Scene asSelf()
	{
		final SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6f);
		final BaseTween moveAction;
		BaseTween fadeAction;
		BaseTween battleAction;
		BaseTween icon;

		builder.add(this.buildSpawnAction((byte)2, (short)1447, 1, 14, 0.0f, 0.859375f, this.owner));
		moveAction = this.buildMoveAnimation(14, 2, 0.016f, 0.096f, 1.0f, 0.0f, 1);
		builder.add(moveAction);
		builder.endGroup();
		builder.beginGroup();
		icon = this.buildIconAction(1, 0.4f);
		builder.add(icon);
		builder.endGroup();
		builder.delay(0.32f);
		builder.beginGroup();
		battleAction = this.playEffect(335);
		builder.add(battleAction);
		fadeAction = this.buildFadeOutAction(16, 1);
		builder.add(fadeAction);
		// This fade and the later one share their duration and last argument, but their two middle
		// values are swapped: 0.0 then 0.75 here, and 0.75 then 0.0 later.
		battleAction = this.buildColorFade(16, 0.75f, 0.0f, 0.75f, 21140);
		builder.add(battleAction);
		fadeAction = this.addControllerCopy(-1, 335, 0, 11, 8, 0.5f);
		builder.add(fadeAction);
		battleAction = this.addControllerCopy(-1, 335, 2, 11, 8, 0.5f);
		builder.add(battleAction);
		battleAction = this.addControllerCopy(-1, 335, 3, 11, 8, 0.5f);
		builder.add(battleAction);
		fadeAction = this.buildSpawnAction((byte)2, (short)1478, 1, 16, 0.0f, 0.8984375f, this.owner);
		builder.add(fadeAction);
		battleAction = this.buildSpawnAction((byte)2, (short)1420, 2, 16, 0.0f, 0.703125f, this.owner);
		// The second spawn is passed to ViewUtils3.appendBlock instead of builder.add.
		ViewUtils3.appendBlock(builder, battleAction);
		battleAction = this.buildColorFade(16, 0.75f, 0.75f, 0.0f, 21140);
		builder.add(battleAction);
		builder.add(this.buildFadeOutAction(16, 0));
		icon = this.buildPositionAction(0.4f, 0.0f);
		builder.add(icon);
		builder.delay(0.4f);
		builder.endGroup();
		builder.beginGroup();
		icon = this.buildSpawnAction((byte)2, (short)1510, 1, 2, 0.0f, 0.9375f, this.owner);
		builder.add(icon);
		icon = this.buildSpawnAction((byte)2, (short)1358, 2, 14, 833.3333f, 0.9375f, this.owner);
		builder.add(icon);
		icon = this.addAdjustedController(335, 1, 11, 9, 0.5f, 552.0f);
		// The adjusted controller goes through DuelUtils.configureAnimation with 0.8, and the
		// scale goes through ConversionUtils.drawPairScaled with 1.4, rather than through plain
		// add calls.
		DuelUtils.configureAnimation(builder, icon, 0.8f);
		icon = this.buildScaleAnimation(14, 2, 0.0f, 0.064f, 0.30004883f, -0.30004883f, 1);
		ConversionUtils.drawPairScaled(builder, icon, 1.4f);
		icon = this.buildPositionAction(0.6f, 0.0f);
		builder.add(icon);
		builder.endGroup();
		builder.endGroup();
		builder.endGroup();
		builder.beginGroup();
		builder.endGroup();

		(this.currentAction = builder).attach(this.context.root);
		this.context.play(this.currentAction);
		return this;
	}

	/**
	 * build plays effect 334 with controller indices 0, 1 and 2 and stops after the first position
	 * step.
	 */
	@Override
	public Scene build()
	{
		final SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6f);
		final BaseTween moveAction;
		BaseTween battleAction;
		BaseTween fadeAction;
		BaseTween icon;

		builder.add(this.buildSpawnAction((byte)2, (short)1447, 1, 14, 0.0f, 0.859375f, this.owner));
		moveAction = this.buildMoveAnimation(14, 2, 0.016f, 0.096f, 1.0f, 0.0f, 1);
		builder.add(moveAction);
		builder.endGroup();
		builder.beginGroup();
		battleAction = this.buildIconAction(1, 0.4f);
		builder.add(battleAction);
		builder.endGroup();
		builder.delay(0.32f);
		builder.beginGroup();
		icon = this.playEffect(334);
		builder.add(icon);
		fadeAction = this.buildFadeOutAction(16, 1);
		builder.add(fadeAction);
		icon = this.buildColorFade(16, 0.75f, 0.0f, 0.75f, 21140);
		builder.add(icon);
		battleAction = this.addControllerCopy(-1, 334, 0, 11, 8, 0.5f);
		builder.add(battleAction);
		fadeAction = this.addControllerCopy(-1, 334, 1, 11, 8, 0.5f);
		builder.add(fadeAction);
		icon = this.addControllerCopy(-1, 334, 2, 11, 8, 0.5f);
		builder.add(icon);
		icon = this.buildSpawnAction((byte)2, (short)1478, 1, 16, 0.0f, 0.8984375f, this.owner);
		builder.add(icon);
		battleAction = this.buildSpawnAction((byte)2, (short)1420, 2, 16, 0.0f, 0.703125f, this.owner);
		ViewUtils3.appendBlock(builder, battleAction);
		icon = this.buildColorFade(16, 0.75f, 0.75f, 0.0f, 21140);
		builder.add(icon);
		builder.add(this.buildFadeOutAction(16, 0));
		icon = this.buildPositionAction(0.4f, 0.0f);
		// The last position action is passed to ConversionUtils.drawPairAndFlush instead of add,
		// and no empty trailing group follows.
		ConversionUtils.drawPairAndFlush(builder, icon);

		(this.currentAction = builder).attach(this.context.root);
		this.context.play(this.currentAction);
		return this;
	}
}
