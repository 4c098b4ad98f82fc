/*
 * Builds an animation that canSkip never allows to be skipped: two spawn actions that differ in
 * only one float argument, then an effect loaded by name, played on the context stage.
 */
package app.core;

public final class SuppressionAbility extends Scene {
	public SuppressionAbility(BattleUnit owner) { super(owner); }
	@Override
	public final boolean canSkip(boolean aborted) { return false; }
	@Override
	public final Scene build() {
		SceneBuilder21 b = SceneBuilder21.obtain();
		b.beginSequence();
		b.add(buildSpawnAction((byte) 2, (short) 1998, 1, 14, 100.0f, 1.0f, owner));
		b.add(buildSpawnAction((byte) 2, (short) 1998, 1, 14, 400.0f, 1.0f, owner));
		b.addEffect(loadCustomEffect("ability_suppression"));
		b.end();
		currentAction = b;
		b.add(context.stage);
		context.play(b);
		return this;
	}
}
