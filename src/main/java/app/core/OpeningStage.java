/*
 * Builds the opening stage scene, starting from a builder made with 0.6. It plays effect 577 with
 * seven spawns of 1513, one spawn of 1815, two strikes and a spawn of 1376. Four nested sequences,
 * delayed by 0, 0.1, 0.2 and 0.3, each add the same adjusted controller. The third sequence also
 * adds a controller copy and an icon action. A sequence delayed by 0.7 then adds twelve spawns of
 * 1420 along with fade, scale and controller actions. Closing groups reposition, and the builder
 * is stored and played.
 */
package app.core;

public final class OpeningStage extends Scene {

	@Override
	public final Scene build() {
		final SceneBuilder21 ls = ViewUtils3.buildFloatValue(0.6F);
		ls.add(playEffect(577));
		// These seven identical spawns step the fifth argument by 83.333, from 83.33 up to 583.33.
		ls.add(buildSpawnAction((byte) 2, (short) 1513, 1, 16, (float) 83.333336F, (float) 0.78125F, owner));
		ls.add(buildSpawnAction((byte) 2, (short) 1513, 1, 16, (float) 166.66667F, (float) 0.78125F, owner));
		ls.add(buildSpawnAction((byte) 2, (short) 1513, 1, 16, (float) 250, (float) 0.78125F, owner));
		ls.add(buildSpawnAction((byte) 2, (short) 1513, 1, 16, (float) 333.33334F, (float) 0.78125F, owner));
		ls.add(buildSpawnAction((byte) 2, (short) 1513, 1, 16, (float) 416.66666F, (float) 0.78125F, owner));
		ls.add(buildSpawnAction((byte) 2, (short) 1513, 1, 16, (float) 500, (float) 0.78125F, owner));
		ls.add(buildSpawnAction((byte) 2, (short) 1513, 1, 16, (float) 583.3333F, (float) 0.78125F, owner));
		ls.add(buildSpawnAction((byte) 2, (short) 1815, 2, 16, (float) 0, (float) 0.78125F, owner));
		ls.add(buildStrikeAction(2, 0, (float) 0, (float) 640));
		ls.add(buildStrikeAction(2, 1, (float) 480, (float) 160));
		ls.add(buildSpawnAction((byte) 2, (short) 1376, 2, 16, (float) 666.6667F, (float) 0.9921875F, owner));
		ls.add(addAdjustedController(577, 0, 9, 11, (float) 0.5F, (float) 432));
		// Each sequence waits for its delay and then runs its group. Together with the first call,
		// the adjusted controller is added four times, 0.1 apart.
		ls.beginSequence();
		ls.delay((float) 0.1F);
		ls.beginGroup();
		ls.add(addAdjustedController(577, 0, 9, 11, (float) 0.5F, (float) 432));
		ls.end();
		ls.end();
		ls.beginSequence();
		ls.delay((float) 0.2F);
		ls.beginGroup();
		ls.add(addAdjustedController(577, 0, 9, 11, (float) 0.5F, (float) 432));
		ls.end();
		ls.end();
		ls.beginSequence();
		ls.delay((float) 0.3F);
		ls.beginGroup();
		ls.add(addAdjustedController(577, 0, 9, 11, (float) 0.5F, (float) 432));
		ls.add(addControllerCopy(-1, 577, 1, 11, 8, (float) 0.5F));
		ls.add(buildIconAction(1, (float) 0.4F));
		ls.end();
		ls.end();
		ls.beginSequence();
		ls.delay((float) 0.7F);
		ls.beginGroup();
		// The twelve spawns alternate the third argument between 1 and 2 while the fifth steps by
		// 83.333, from 33.33 up to 950.
		ls.add(buildSpawnAction((byte) 2, (short) 1420, 1, 16, (float) 33.333332F, (float) 0.9921875F, owner));
		ls.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, (float) 116.666664F, (float) 0.9921875F, owner));
		ls.add(buildSpawnAction((byte) 2, (short) 1420, 1, 16, (float) 200, (float) 0.9921875F, owner));
		ls.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, (float) 283.33334F, (float) 0.9921875F, owner));
		ls.add(buildSpawnAction((byte) 2, (short) 1420, 1, 16, (float) 366.66666F, (float) 0.9921875F, owner));
		ls.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, (float) 450, (float) 0.9921875F, owner));
		ls.add(buildSpawnAction((byte) 2, (short) 1420, 1, 16, (float) 533.3333F, (float) 0.9921875F, owner));
		ls.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, (float) 616.6667F, (float) 0.9921875F, owner));
		ls.add(buildSpawnAction((byte) 2, (short) 1420, 1, 16, (float) 700, (float) 0.9921875F, owner));
		ls.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, (float) 783.3333F, (float) 0.9921875F, owner));
		ls.add(buildSpawnAction((byte) 2, (short) 1420, 1, 16, (float) 866.6667F, (float) 0.9921875F, owner));
		ls.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, (float) 950, (float) 0.9921875F, owner));
		ls.add(buildFadeOutAction(16, 1));
		// This scale animation passes 6 as its last argument, where the other stages pass 1.
		ls.add(buildScaleAnimation(16, 2, (float) 0.016F, (float) 0.032F, (float) 0.30004883F, (float) -0.30004883F, 6));
		ls.add(addControllerCopy(-1, 577, 1, 11, 8, (float) 0.5F));
		ls.add(buildFadeOutAction(16, 0));
		ls.end();
		ls.end();
		// Every begin above is already matched by this point, so this end pairs with no begin in
		// this method.
		ls.end();
		ls.beginGroup();
		ls.add(buildPositionAction((float) 0.4F, (float) 0));
		ls.end();
		ls.beginGroup();
		ls.end();
		this.currentAction = ls;
		SceneContext context = this.context;
		ls.add(context.timeline);
		context.play(ls);
		return this;
	}
	
	public OpeningStage(final BattleUnit owner) {
		super(owner);
	}
	
}
