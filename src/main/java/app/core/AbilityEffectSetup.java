/*
 * Builds and starts an ability animation: two spawns, a delay, then fade, scale and color steps,
 * and a parallel block that waits briefly before playing one effect and adding five controller
 * copies; two further sequences follow.
 */
package app.core;

public final class AbilityEffectSetup extends Scene {
	public AbilityEffectSetup(BattleUnit owner) { super(owner); }
	@Override
	public final Scene build() {
		SceneBuilder21 b = SceneBuilder21.obtain();
		b.beginSequence();
		b.add(buildSpawnAction((byte) 2, (short) 1434, 1, 14, 0.0f, 0.9921875f, owner));
		b.add(buildSpawnAction((byte) 2, (short) 1630, 2, 14, 333.33334f, 0.9921875f, owner));
		b.delay(0.4f);
		b.add(buildFadeOutAction(14, 1));
		b.add(buildScaleAnimation(14, 2, 0.0f, 0.32f, -0.100097656f, 0.39990234f, 1));
		b.add(buildColorFade(14, 1.0f, 0.625f, 0.0f, 32767));
		b.beginParallel();
		b.delay(0.12f);
		b.beginSequence();
		b.addEffect(playEffect(668));
		for (int i = 0; i < 5; i++) {
			b.add(addControllerCopy(-1, 668, i, 9, 8, 0.625f));
		}
		// These three ends close the inner sequence, the parallel block and the opening sequence,
		// so the next two sequences sit beside the first one rather than inside it.
		b.end();
		b.end();
		b.end();
		b.beginSequence();
		b.add(buildFadeOutAction(14, 0));
		b.add(buildPositionAction(0.4f, 0.0f));
		b.end();
		b.beginSequence();
		b.end();
		currentAction = b;
		b.add(context.stage);
		context.play(b);
		return this;
	}
}
