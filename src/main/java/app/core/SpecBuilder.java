/*
 * Builds one action sequence for a scene, stores it as the current action, attaches the context
 * clock and plays it. The sequence runs in this order: fade and colour changes, a removal, a spawn
 * effect, loop actions, seven spawn actions, a 0.4 delay, two effects with controller copies, a
 * move, mirrored colour and loop changes, and closing fades.
 */
package app.core;

public final class SpecBuilder extends Scene {
	@Override
	public final Scene build() {
		// The sequence opens with 0.6 here and closes with a 0.6 scaled frame at the end.
		SceneBuilder21 sequence = ViewUtils3.buildFloatValue(0.6f);
		sequence.addStep(this.buildFadeOutAction(14, 1));
		// The opening pair moves colour 2 from 0 to 1 over 0.025 and colour 3 from 1 to 0 over
		// 0.05. The pair after the move swaps them back.
		ConversionUtils.drawPair(sequence, this.buildColorAction(2, 0.0f, 1.0f, 0.025f, 0));
		sequence.addStep(this.buildColorAction(3, 1.0f, 0.0f, 0.05f, 0));
		sequence.addParallel(this.buildRemoveAction(12));
		sequence.addStep(this.buildSpawnEffectAction(2, 8, 0, 0.032f));
		// Loop flags here are false, false, true for 0, 1, 2; the later loop actions invert each
		// one.
		sequence.addParallel(this.buildLoopAction(0, false));
		sequence.addParallel(this.buildLoopAction(1, false));
		sequence.addParallel(this.buildLoopAction(2, true));
		sequence.addStep(this.buildSpawnAction(((byte)2), ((short)1417), 1, 16, 0f, 0.9375f, owner));
		sequence.addStep(this.buildSpawnAction(((byte)2), ((short)1376), 1, 16, 2333.3333f, 0f, owner));
		sequence.addStep(this.buildSpawnAction(((byte)2), ((short)1418), 3, 16, 0f, 0.859375f, owner));
		sequence.addStep(this.buildSpawnAction(((byte)2), ((short)1376), 3, 16, 2333.3333f, 0f, owner));
		// The three 1488 spawns are spaced about 333.33 apart, at 666.67, 1000 and 1333.33.
		sequence.addStep(this.buildSpawnAction(((byte)2), ((short)1488), 2, 16, 666.6667f, 0.9375f, owner));
		sequence.addStep(this.buildSpawnAction(((byte)2), ((short)1488), 2, 16, 1000f, 0.9375f, owner));
		sequence.addStep(this.buildSpawnAction(((byte)2), ((short)1488), 2, 16, 1333.3334f, 0.9375f, owner));
		// This group holds only a 0.4 delay, which separates the spawns from the effects that
		// follow.
		sequence.beginGroup();
		sequence.delay(0.4f);
		sequence.endGroup();
		sequence.addParallel(this.playEffect(257));
		sequence.addParallel(this.playEffect(258));
		ConversionUtils.drawPairScaled(sequence, this.addControllerCopy(-1, 258, 0, 11, 8, -0.25f), 0.8f);
		sequence.addStep(this.addControllerCopy(-1, 257, 0, 11, 8, 0f));
		sequence.addStep(this.buildFadeOutAction(16, 1));
		ViewUtils3.appendBlock(sequence, this.buildMoveAnimation(16, 2, 0.032f, 0.016f, 0.30004883f, 0f, 14));
		ConversionUtils.drawPair(sequence, this.buildColorAction(3, 0.0f, 1.0f, 0.05f, 0));
		sequence.addStep(this.buildColorAction(2, 1.0f, 0.0f, 0.025f, 0));
		sequence.addParallel(this.buildLoopAction(1, true));
		sequence.addParallel(this.buildLoopAction(0, true));
		sequence.addParallel(this.buildLoopAction(2, false));
		// Fades 14 and 16 were started with 1 earlier; here both get 0.
		sequence.addStep(this.buildFadeOutAction(14, 0));
		sequence.addStep(this.buildFadeOutAction(16, 0));
		ConversionUtils.drawScaledFrame(sequence, 0.6f);
		// The sequence is stored before it is played, so currentAction refers to the running
		// sequence.
		this.currentAction = sequence;
		SceneContext context = this.context;
		sequence.add(context.clock);
		context.play(this.currentAction);
		return this;
	}

	public SpecBuilder(BattleUnit unit) {
		super(unit);
	}
}
