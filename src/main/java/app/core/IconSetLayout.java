/*
 * Scene for one battle unit whose build step lays out a fixed tree of icon, effect, spawn, fade,
 * colour and scale actions and starts it.
 */
package app.core;

public final class IconSetLayout extends Scene {

	public IconSetLayout(BattleUnit creature) {
		super(creature);
	}

	/**
	 * Builds the action tree as nested open/close groups, stores it in currentAction, attaches it to
	 * the runner context, then schedules it.
	 */
	@Override
	public final Scene build() {
		SceneBuilder21 tree = SceneBuilder21.create();
		tree.open();
		tree.add(buildIconAction(1, 0.4F));
		tree.endGroup();
		tree.open();
		tree.add(playEffect(241));
		tree.add(addControllerCopy(-1, 241, 0, 11, 8, 0.75F));
		tree.add(addControllerCopy(-1, 241, 1, 11, 8, 0.75F));
		tree.add(buildFadeOutAction(16, 1));
		// The four spawns differ only in ids 1718 or 1452, the 2 or 1 argument and two floats, the
		// first stepping 0, 333.33, 666.67, 833.33.
		tree.add(buildSpawnAction((byte) 2, (short) 1718, 2, 16, 0.0F, 0.8984375F, owner));
		tree.add(buildSpawnAction((byte) 2, (short) 1718, 1, 16, 333.33334F, 0.234375F, owner));
		tree.add(buildSpawnAction((byte) 2, (short) 1452, 2, 16, 666.6667F, 0.9375F, owner));
		DuelUtils.configureAnimation(tree, buildSpawnAction((byte) 2, (short) 1452, 1, 16, 833.3333F, 0.3125F, owner), 0.6F);
		// The two fades share colour 30740 and use mirrored arguments, 0 then 0.5 and 0.5 then 0.
		tree.add(buildColorFade(16, 3.25F, 0.0F, 0.5F, 30740));
		tree.add(buildColorFade(16, 3.25F, 0.5F, 0.0F, 30740));
		tree.add(buildScaleAnimation(16, 2, 0.032F, 0.016F, 0.020019531F, -0.020019531F, 6));
		tree.endGroup();
		tree.endGroup();
		tree.endGroup();
		tree.open();
		tree.add(buildPositionAction(0.4F, 0.0F));
		tree.add(buildFadeOutAction(16, 0));
		tree.endGroup();
		tree.open();
		tree.endGroup();
		// currentAction is set first so the tree that is attached and played is the stored one.
		currentAction = tree;
		SceneContext runner = this.context;
		tree.attach(runner.context);
		runner.play(currentAction);
		return this;
	}
}
