/*
 * Builds and plays the spring scene on one SceneBuilder21. An opening group turns visibility on
 * and adds the icon. The main group holds spawns, strikes, effect 585 with four controller copies,
 * a fade and a scale. A closing group fades back, repositions and turns visibility off, followed
 * by an empty group. The builder is stored in currentAction, attached to the context root and then
 * played, and build returns the scene itself.
 */
package app.core;

public final class SpringScene extends Scene
{
	public SpringScene(final BattleUnit unit)
	{
		super(unit);
	}

	@Override
	public Scene build()
	{
		final SceneBuilder21 builder = SceneBuilder21.obtain();
		builder.beginGroup();
		builder.add(this.buildVisibilityAction(18, true));
		final BaseTween icon = this.buildIconAction(1, 0.4f);
		builder.add(icon);
		builder.endGroup();
		builder.beginGroup();
		builder.add(this.buildSpawnAction((byte)2, (short)1425, 1, 16, 0.0f, 0.9375f, this.owner));
		builder.add(this.buildSpawnAction((byte)2, (short)1376, 1, 16, 500.0f, 0.0f, this.owner));
		builder.add(this.buildStrikeAction(1, 0, 0.0f, 480.0f));
		builder.add(this.buildStrikeAction(1, 1, 320.0f, 160.0f));
		builder.add(this.buildSpawnAction((byte)2, (short)1424, 1, 16, 500.0f, 0.9375f, this.owner));
		builder.add(this.buildSpawnAction((byte)2, (short)1420, 2, 16, 500.0f, 0.859375f, this.owner));
		BaseTween action = this.playEffect(585);
		builder.add(action);
		// The four controller copies of effect 585 differ only in their third argument, which runs
		// from 0 to 3.
		action = this.addControllerCopy(-1, 585, 0, 11, 8, 0.5f);
		builder.add(action);
		action = this.addControllerCopy(-1, 585, 1, 11, 8, 0.5f);
		builder.add(action);
		action = this.addControllerCopy(-1, 585, 2, 11, 8, 0.5f);
		builder.add(action);
		action = this.addControllerCopy(-1, 585, 3, 11, 8, 0.5f);
		builder.add(action);
		action = this.buildFadeOutAction(16, 1);
		builder.add(action);
		action = this.buildScaleAnimation(16, 2, 0.016f, 0.064f, 0.30004883f, -0.30004883f, 1);
		builder.add(action);
		builder.endGroup();
		builder.beginGroup();
		action = this.buildFadeOutAction(16, 0);
		builder.add(action);
		action = this.buildPositionAction(0.4f, 0.0f);
		builder.add(action);
		final BaseTween hideAction = this.buildVisibilityAction(18, false);
		builder.add(hideAction);
		builder.endGroup();
		builder.beginGroup();
		builder.endGroup();
		(this.currentAction = builder).attach(this.context.root);
		this.context.play(this.currentAction);
		return this;
	}
}
