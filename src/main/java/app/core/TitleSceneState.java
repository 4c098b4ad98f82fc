/*
 * Builds and starts the tween script for this scene. It runs a short icon action, then a large
 * parallel group of effect 197, controller copies, a fade, a scale animation and a run of spawn
 * actions, then a position and fade step. The builder is kept as currentAction, started on the
 * context's animator and passed to play.
 */
package app.core;

public final class TitleSceneState extends Scene {

	@Override
	public final Scene build() {
		final SceneBuilder21 sb = SceneBuilder21.create();
		sb.beginParallel();
		sb.add(this.buildIconAction(1, 0.4F));
		sb.end();
		sb.beginParallel();
		sb.push(this.playEffect(197));
		sb.add(addControllerCopy(-1, 197, 0, 11, 8, 0.375F));
		sb.add(addControllerCopy(-1, 197, 2, 11, 8, 0.375F));
		sb.add(addControllerCopy(-1, 197, 3, 11, 8, 0.375F));
		sb.add(addControllerCopy(-1, 197, 4, 11, 8, 0.375F));
		sb.add(buildFadeOutAction(16, 1));
		sb.add(buildScaleAnimation(16, 2, 0.016F, 0.096F, -0.30004883F, 0.30004883F, 5));
		// Eleven spawns of the same id alternate the third argument between 1 and 2 while the
		// fifth rises from 0 to 2000; the spawn at 750 uses 0.78125 instead of 0.8984375.
		sb.add(buildSpawnAction((byte) 2, (short) 1441, 1, 16, 0, 0.8984375F, owner));
		sb.add(buildSpawnAction((byte) 2, (short) 1441, 2, 16, 500F / 3F, 0.8984375F, owner));
		sb.add(buildSpawnAction((byte) 2, (short) 1441, 1, 16, 1000F / 3F, 0.8984375F, owner));
		sb.add(buildSpawnAction((byte) 2, (short) 1441, 2, 16, 1750F / 3F, 0.8984375F, owner));
		sb.add(buildSpawnAction((byte) 2, (short) 1441, 1, 16, 750, 0.78125F, owner));
		sb.add(buildSpawnAction((byte) 2, (short) 1441, 2, 16, 1000, 0.8984375F, owner));
		sb.add(buildSpawnAction((byte) 2, (short) 1441, 1, 16, 3500F / 3F, 0.8984375F, owner));
		sb.add(buildSpawnAction((byte) 2, (short) 1441, 2, 16, 4000F / 3F, 0.8984375F, owner));
		sb.add(buildSpawnAction((byte) 2, (short) 1441, 1, 16, 1583.3334F, 0.8984375F, owner));
		sb.add(buildSpawnAction((byte) 2, (short) 1441, 2, 16, 1750, 0.8984375F, owner));
		// The last spawn is handed to DuelUtils.configureAnimation together with the builder and
		// 1.2 instead of being added directly.
		DuelUtils.configureAnimation(sb, buildSpawnAction((byte) 2, (short) 1441, 1, 16, 2000, 0.8984375F, owner), 1.2F);
		sb.add(addControllerCopy(-1, 197, 0, 11, 8, 0.375F));
		sb.add(addControllerCopy(-1, 197, 2, 11, 8, 0.375F));
		sb.add(addControllerCopy(-1, 197, 3, 11, 8, 0.375F));
		sb.add(addControllerCopy(-1, 197, 4, 11, 8, 0.375F));
		sb.end();
		sb.end();
		sb.end();
		sb.beginParallel();
		sb.add(buildPositionAction(0.4F, 0));
		sb.add(buildFadeOutAction(16, 0));
		sb.end();
		sb.beginParallel();
		sb.end();
		this.currentAction = sb;
		sb.start(this.context.animator);
		this.context.play(this.currentAction);
		return this;
	}

	public TitleSceneState(BattleUnit host) {
		super(host);
	}
}
