/*
 * Builds a scripted scene for the owning unit, then starts it. The scene is a series of
 * SceneBuilder21 sequences made of spawn, icon, fade-out, scale and position actions. The finished
 * builder is stored as currentAction, attached to the context target, and handed to the context to
 * play.
 */
package app.core;

public final class LayoutPresetBuilder extends Scene {

	public LayoutPresetBuilder(final BattleUnit p) {
		super(p);
	}

	@Override
	public Scene build() {
		final SceneBuilder21 sb = SceneBuilder21.create();

		sb.beginSequence();
		// The first set of spawns places one 1731 entity and three 1551 entities. For the 1551
		// spawns, the fifth argument steps by 200 (166.67, 366.67, 566.67).
		sb.add(buildSpawnAction((byte) 2, (short) 1731, 1, 14, 166.66667F, 0.546875F, owner));
		sb.add(buildSpawnAction((byte) 2, (short) 1551, 2, 14, 166.66667F, 0.390625F, owner));
		sb.add(buildSpawnAction((byte) 2, (short) 1551, 2, 14, 366.66666F, 0.390625F, owner));
		sb.add(buildSpawnAction((byte) 2, (short) 1551, 2, 14, 566.6667F, 0.390625F, owner));
		sb.add(buildIconAction(0, 0.4F));
		sb.add(buildFadeOutAction(14, 1));
		sb.end();

		sb.beginSequence();
		sb.add(buildScaleAnimation(14, 2, 0.0F, 0.24F, -0.100097656F, 0.100097656F, 2));
		sb.end();

		sb.beginSequence();
		sb.add(buildFadeOutAction(14, 0));
		sb.beginParallel();
		// Inside the parallel group, delay(0.2F) is added ahead of the nested sequence that shows
		// icon 1 and fades target 16.
		sb.delay(0.2F);
		sb.beginSequence();
		sb.add(buildIconAction(1, 0.4F));
		sb.add(buildFadeOutAction(16, 1));
		sb.end();
		sb.end();
		sb.end();

		sb.beginSequence();
		// drawPairScaled adds the scale animation for target 16 with 0.08 as an extra argument.
		// The four spawns that follow repeat the first set with fifth arguments 0, 0, 200 and 400.
		ConversionUtils.drawPairScaled(sb, buildScaleAnimation(16, 2, 0.0F, 0.16F, -0.100097656F, 0.100097656F, 2), 0.08F);
		sb.add(buildSpawnAction((byte) 2, (short) 1731, 1, 16, 0.0F, 0.546875F, owner));
		sb.add(buildSpawnAction((byte) 2, (short) 1551, 2, 16, 0.0F, 0.390625F, owner));
		sb.add(buildSpawnAction((byte) 2, (short) 1551, 2, 16, 200.0F, 0.390625F, owner));
		sb.add(buildSpawnAction((byte) 2, (short) 1551, 2, 16, 400.0F, 0.390625F, owner));
		sb.end();
		sb.end();
		sb.end();

		sb.beginSequence();
		sb.add(buildFadeOutAction(16, 0));
		sb.add(buildPositionAction(0.4F, 0.0F));
		sb.end();

		sb.beginSequence();
		sb.end();

		// currentAction is assigned and the builder is attached to the target before play receives
		// it.
		currentAction = sb;

		final SceneContext context = this.context;
		sb.attachTo(context.target);
		context.play(currentAction);

		return this;
	}
}
