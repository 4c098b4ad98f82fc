/*
 * Builds a timed animation on a SceneBuilder21 and starts it. The first group gets an icon action,
 * a fade, effect 659, staggered spawns, a strike, controller copies for slots 0 to 6 and a scale
 * animation. A second group positions and fades out, and a third group is empty. The builder
 * becomes currentAction, is attached to the context clock and handed to the context to play. build
 * returns this.
 */
package app.core;

public final class ExplosionScene extends Scene {
	@Override
	public final Scene build() {
		SceneBuilder21 parent = SceneBuilder21.create();
			{
			parent.beginGroup();
				{
				parent.add(buildIconAction(0, 0.3F));
				parent.add(buildFadeOutAction(14, 1));
				parent.add(playEffect(659));
				// The spawns alternate sprites 1863 and 1376 over slots 1 and 2, with the fifth
				// argument rising 0, 1166.67, 1166.67, 2500.
				parent.add(buildSpawnAction((byte) 2, (short) 1863, 1, 14, 0.0F, 0.9921875F, owner));
				parent.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 1166.6666F, 0.0F, owner));
				parent.add(buildSpawnAction((byte) 2, (short) 1863, 2, 14, 1166.6666F, 0.9921875F, owner));
				parent.add(buildStrikeAction(2, 0, 1136.0F, 1424.0F));
				parent.add(buildSpawnAction((byte) 2, (short) 1376, 2, 14, 2500.0F, 0.0F, owner));
				parent.add(addControllerCopy(-1, 659, 0, 9, 8, 0.25F));
				parent.add(addControllerCopy(-1, 659, 1, 9, 8, 0.25F));
				parent.add(addControllerCopy(-1, 659, 3, 9, 8, 0.25F));
				parent.add(addControllerCopy(-1, 659, 5, 9, 8, 0.25F));
				parent.add(addControllerCopy(-1, 659, 2, 9, 8, 0.25F));
				parent.add(addControllerCopy(-1, 659, 4, 9, 8, 0.25F));
				// Only the slot-6 copy goes through drawPairScaled with 0.12; slots 0 to 5 are
				// added directly.
				ConversionUtils.drawPairScaled(parent, addControllerCopy(-1, 659, 6, 9, 8, 0.25F), 0.12F);
				parent.add(buildScaleAnimation(14, 2, 0.0F, 0.64F, 0.100097656F, -0.100097656F, 1));
				}
			parent.endGroup();
			parent.endGroup();
			parent.endGroup();
			parent.beginGroup();
				{
				parent.add(buildPositionAction(0.3F, 0.0F));
				parent.add(buildFadeOutAction(14, 0));
				}
			parent.endGroup();
			parent.beginGroup();
			parent.endGroup();
			}
		// currentAction is set before play, so the scene holds the same builder that is running.
		currentAction = parent;
		SceneContext host = this.context;
		parent.attach(host.clock);
		host.play(currentAction);
		return this;
	}

	public ExplosionScene(BattleUnit unit) {
		super(unit);
	}
}
