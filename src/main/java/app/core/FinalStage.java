/*
 * Builds the final stage scene, starting from a builder made with 0.6. It adds a move animation
 * and a spawn, then a group with a 0.6 delay, then two spawns on target 16. An effect group
 * follows with two controller copies of effect 301, a fade and a scale animation. A closing fade
 * group is finished through ConversionUtils.drawScaledFrame before the scene is stored and played.
 */
package app.core;

public final class FinalStage extends Scene {

	@Override
	public final Scene build() {
		final SceneBuilder21 ls = ViewUtils3.buildFloatValue(0.6F);
		ls.add(buildMoveAnimation(14, 2, (float) 0.032F, (float) 0.032F, (float) 1, (float) 1, 1));
		ls.add(buildSpawnAction((byte) 2, (short) 1421, 1, 14, 0, (float) 0.9375F, owner));
		// This end has no matching begin in this method.
		ls.end();
		ls.beginGroup();
		ls.delay((float) 0.6F);
		ls.end();
		ls.beginGroup();
		ls.add(buildSpawnAction((byte) 2, (short) 1424, 2, 16, (float) 166.66667F, (float) 0.9375F, owner));
		ls.add(buildSpawnAction((byte) 2, (short) 1420, 1, 16, (float) 250, (float) 0.78125F, owner));
		ls.end();
		ls.beginGroup();
		ls.add(playEffect(301));
		ls.add(addControllerCopy(-1, 301, 0, 11, 8, (float) 0.4F));
		ls.add(addControllerCopy(-1, 301, 1, 11, 8, (float) 0.4F));
		ls.add(buildFadeOutAction(16, 1));
		ls.add(buildScaleAnimation(16, 2, (float) 0.016F, (float) 0.032F, (float) 0.30004883F, (float) -0.30004883F, 1));
		ls.end();
		ls.beginGroup();
		ls.add(buildFadeOutAction(16, 0));
		// The last group gets no end here. The open builder is handed to drawScaledFrame together
		// with 0.6.
		ConversionUtils.drawScaledFrame(ls, (float) 0.6F);
		this.currentAction = ls;
		SceneContext context = this.context;
		ls.add(context.timeline);
		context.play(ls);
		return this;
	}
	
	public FinalStage(final BattleUnit owner) {
		super(owner);
	}
	
}
