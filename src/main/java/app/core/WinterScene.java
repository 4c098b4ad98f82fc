/*
 * Plays the winter scene. It opens with an icon group, then a group with a spawn, effect 534, two
 * controller copies and a second icon action. After a 1.2 second pause comes a group with another
 * spawn, a fade, two more copies and a scale, and finally a fade-and-reposition group and an empty
 * group. The builder is kept in currentAction, attached to the context root and played.
 */
package app.core;

public final class WinterScene extends Scene
{
	public WinterScene(final BattleUnit unit)
	{
		super(unit);
	}

	@Override
	public Scene build()
	{
		final SceneBuilder21 contextAction = SceneBuilder21.obtain();
		contextAction.beginGroup();
		BaseTween action = this.buildIconAction(0, 0.4f);
		contextAction.add(action);
		
		contextAction.endGroup();
		contextAction.beginGroup();
		action = this.buildSpawnAction((byte)2, (short)1876, 2, 14, 0.0f, 0.625f, this.owner);
		contextAction.add(action);
		action = this.playEffect(534);
		contextAction.add(action);
		// Copies 0 and 1 of effect 534 pass 9 where copies 2 and 3 pass 11, and copy 1 is added
		// through DuelUtils.configureAnimation with 0.8.
		action = this.addControllerCopy(-1, 534, 0, 9, 8, 0.5f);
		contextAction.add(action);
		action = this.addControllerCopy(-1, 534, 1, 9, 8, 0.5f);
		DuelUtils.configureAnimation(contextAction, action, 0.8f);
		action = this.buildIconAction(1, 0.4f);
		contextAction.add(action);
		contextAction.endGroup();
		contextAction.endGroup();
		contextAction.endGroup();
		final float pause = 1.2f;
		contextAction.delay(pause);
		contextAction.beginGroup();
		action = this.buildSpawnAction((byte)2, (short)1686, 2, 16, 0.0f, 0.9375f, this.owner);
		contextAction.add(action);
		action = this.buildFadeOutAction(16, 1);
		contextAction.add(action);
		action = this.addControllerCopy(-1, 534, 2, 11, 8, 0.5f);
		contextAction.add(action);
		action = this.addControllerCopy(-1, 534, 3, 11, 8, 0.5f);
		contextAction.add(action);
		// The scale's last two floats run negative then positive, the reverse of the sign order
		// the spring and summer scenes pass.
		action = this.buildScaleAnimation(16, 2, 0.016f, 0.048f, -0.19995117f, 0.19995117f, 1);
		contextAction.add(action);
		contextAction.endGroup();
		contextAction.endGroup();
		contextAction.endGroup();
		contextAction.beginGroup();
		action = this.buildFadeOutAction(16, 0);
		contextAction.add(action);
		action = this.buildPositionAction(0.4f, 0.0f);
		contextAction.add(action);
		contextAction.endGroup();
		contextAction.beginGroup();
		contextAction.endGroup();

		(this.currentAction = contextAction).attach(this.context.root);
		this.context.play(this.currentAction);
		return this;
	}
}
