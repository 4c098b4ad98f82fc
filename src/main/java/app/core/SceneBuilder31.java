/*
 * Builds a fixed animation sequence for the owning unit and starts it playing. Icon, spawn,
 * effect, controller, fade and scale actions are added inside beginGroup/endGroup blocks on a
 * pooled SceneBuilder21. The finished scene is then attached to the context root and played.
 */
package app.core;

public final class SceneBuilder31 extends Scene {

	@Override
	public final Scene build() {
		SceneBuilder21 scene = SceneBuilder21.obtain();
		scene.beginGroup();
		scene.add(buildIconAction(1, 0.4F));
		scene.endGroup();
		scene.beginGroup();
		// Three spawn actions that differ in id, count and their two float arguments, all bound to
		// the same owner.
		scene.add(buildSpawnAction((byte) 2, (short) 1535, 1, 16, 0.0F, 0.859375F, owner));
		scene.add(buildSpawnAction((byte) 2, (short) 1415, 2, 16, 333.33334F, 0.9375F, owner));
		scene.add(buildSpawnAction((byte) 2, (short) 1420, 1, 16, 500.0F, 0.859375F, owner));
		scene.add(playEffect(564));
		scene.add(addControllerCopy(-1, 564, 0, 11, 8, 0.5F));
		scene.add(addControllerCopy(-1, 564, 1, 11, 8, 0.5F));
		// The third controller copy goes through drawPairScaled with 0.4 rather than a plain add.
		ConversionUtils.drawPairScaled(scene, addControllerCopy(-1, 564, 2, 11, 8, 0.5F), 0.4F);
		scene.add(buildFadeOutAction(16, 1));
		scene.add(buildScaleAnimation(16, 2, 0.016F, 0.048F, -0.19995117F, 0.19995117F, 1));
		scene.endGroup();
		scene.endGroup();
		scene.endGroup();
		scene.beginGroup();
		scene.add(buildFadeOutAction(16, 0));
		scene.add(buildPositionAction(0.4F, 0.0F));
		scene.endGroup();
		scene.beginGroup();
		scene.endGroup();
		// currentAction must be assigned before play, because play receives that field rather than
		// the local scene.
		currentAction = scene;
		SceneContext ctx = context;
		scene.attach(ctx.root);
		ctx.play(currentAction);
		return this;
	}

	public SceneBuilder31(BattleUnit owner) {
		super(owner);
	}
}
