/*
 * Builds a spark animation that starts from ViewUtils3.buildFloatValue(0.6) rather than
 * SceneBuilder21.create as ExplosionScene, FireworkScene and SmokeScene do. Fade, scale, delay,
 * effect 207, controller, move and icon actions are added before any group opens. A nested group
 * then delays 0.52 before a second move animation, another group positions and fades out, and two
 * empty groups follow before attach and play.
 */
package app.core;

public final class SparkScene extends Scene {
	@Override
	public final Scene build() {
		SceneBuilder21 parent = ViewUtils3.buildFloatValue(0.6F);
			{
			parent.add(buildFadeOutAction(16, 1));
			parent.add(buildScaleAnimation(14, 2, 0.0F, 0.048F, 0.0F, 0.19995117F, 6));
			// The two delay actions differ only in the float, 0 and then 200.
			parent.add(buildDelayAction(false, 0.0F));
			parent.add(buildDelayAction(false, 200.0F));
			parent.add(playEffect(207));
			parent.add(addControllerCopy(-1, 207, 0, 9, 11, 0.5F));
			// The adjusted controller reuses effect 207 with slot 1 after the slot-0 copy.
			parent.add(addAdjustedController(207, 1, 9, 11, 0.5F, 2160.0F));
			parent.add(buildMoveAnimation(16, 2, 0.016F, 0.016F, 0.30004883F, 0.0F, 8));
			parent.add(buildIconAction(1, 0.65F));
			}
		parent.beginGroup();
			{
			parent.delay(0.52F);
			parent.beginGroup();
				{
				parent.add(buildMoveAnimation(16, 1, 0.016F, 0.256F, -30.0F, 0.0F, 1));
				}
			parent.endGroup();
			}
		parent.endGroup();
		parent.endGroup();
		parent.beginGroup();
			{
			parent.add(buildPositionAction(0.4F, 0.0F));
			parent.add(buildFadeOutAction(16, 0));
			}
		parent.endGroup();
		parent.beginGroup();
		parent.endGroup();
		parent.beginGroup();
		parent.endGroup();
		currentAction = parent;
		SceneContext host = this.context;
		parent.attach(host.clock);
		host.play(currentAction);
		return this;
	}

	public SparkScene(BattleUnit unit) {
		super(unit);
	}
}
