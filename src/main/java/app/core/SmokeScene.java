/*
 * Builds a smoke animation on a SceneBuilder21: three spawns of sprite 1421 at 0, 300 and 600 in
 * slots 1, 2 and 1, a fade and effect 565. Two waves of adjusted controllers and controller copies
 * follow, each after a 0.8 delay; the first wave passes 1 as the fourth argument and the second
 * passes 0. A closing group fades out and positions, then the builder is attached to the context
 * clock and played.
 */
package app.core;

public final class SmokeScene extends Scene {
	@Override
	public final Scene build() {
		SceneBuilder21 parent = SceneBuilder21.create();
			{
			parent.beginGroup();
				{
				parent.add(buildSpawnAction((byte) 2, (short) 1421, 1, 14, 0.0F, 0.8984375F, owner));
				parent.add(buildSpawnAction((byte) 2, (short) 1421, 2, 14, 300.0F, 0.8984375F, owner));
				parent.add(buildSpawnAction((byte) 2, (short) 1421, 1, 14, 600.0F, 0.8984375F, owner));
				parent.add(buildFadeOutAction(18, 1));
				parent.add(playEffect(565));
				parent.delay(0.8F);
				// In each wave two of the three adjusted controllers go through drawPairScaled,
				// with 0.2 and 0.4 here and 0.6 and 0.8 in the second wave, and the third is added
				// directly.
				ConversionUtils.drawPairScaled(parent, addAdjustedController(565, 1, 9, 1, 0.25F, 240.0F), 0.2F);
				ConversionUtils.drawPairScaled(parent, addAdjustedController(565, 1, 9, 1, 0.25F, 240.0F), 0.4F);
				parent.add(addAdjustedController(565, 1, 9, 1, 0.25F, 240.0F));
				// The controller copies in each wave cover slots 2 and 3.
				parent.add(addControllerCopy(-1, 565, 2, 1, 8, 0.25F));
				parent.add(addControllerCopy(-1, 565, 3, 1, 8, 0.25F));
				parent.delay(0.8F);
				ConversionUtils.drawPairScaled(parent, addAdjustedController(565, 1, 9, 0, 0.25F, 240.0F), 0.6F);
				ConversionUtils.drawPairScaled(parent, addAdjustedController(565, 1, 9, 0, 0.25F, 240.0F), 0.8F);
				parent.add(addAdjustedController(565, 1, 9, 0, 0.25F, 240.0F));
				parent.add(addControllerCopy(-1, 565, 2, 0, 8, 0.25F));
				parent.add(addControllerCopy(-1, 565, 3, 0, 8, 0.25F));
				}
			parent.endGroup();
			parent.endGroup();
			parent.endGroup();
			parent.beginGroup();
				{
				parent.add(buildFadeOutAction(18, 0));
				parent.add(buildPositionAction(0.4F, 0.0F));
				}
			parent.endGroup();
			parent.beginGroup();
			parent.endGroup();
			}
		currentAction = parent;
		SceneContext host = this.context;
		parent.attach(host.clock);
		host.play(currentAction);
		return this;
	}

	public SmokeScene(BattleUnit unit) {
		super(unit);
	}
}
