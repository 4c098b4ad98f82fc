/*
 * Builds and plays a short scripted sequence for the acting unit on a SceneBuilder21. It opens
 * with an icon step and a fade, then adds spawns with two scale animations and two strikes while
 * item 14 is visible. It closes with a fade and a position step.
 */
package app.core;

public final class Sprite1414Scene extends Scene {

	public Sprite1414Scene(BattleUnit actor) {
		super(actor);
	}

	@Override
	public final Scene build() {

		SceneBuilder21 b = SceneBuilder21.create();
		int dur;

		b.beginGroup();
		b.add(buildIconAction(0, 0.4F));
		b.add(buildFadeOutAction(14, 1));
		b.endGroup();
		b.beginGroup();
		// Item 14 is visible only between here and the end of the second scale animation.
		b.addInstant(buildVisibilityAction(14, true));
		b.add(buildSpawnAction((byte)2, (short)1414, 1, 14, 0.00000F, 0.93750F, owner));
		b.add(buildSpawnAction((byte)2, (short)1414, 1, 14, 666.6667F, 0.93750F, owner));
		dur = 2;
		ConversionUtils.drawPair(b, buildScaleAnimation(14, dur, 0.01600F, 0.12800F, -0.50000F, -0.50000F, dur));
		b.add(buildSpawnAction((byte)2, (short)1483, 1, 14, 0.00000F, 0.93750F, owner));
		b.add(buildStrikeAction(1, 0, 0.00000F, 800.0F));
		b.add(buildStrikeAction(1, 1, 0.00000F, 640.0F));
		dur = 2;
		ConversionUtils.drawPairScaled(b, buildScaleAnimation(14, dur, 0.01600F, 0.25600F, -0.89990234F, -0.89990234F, 1), 0.64F);
		b.addInstant(buildVisibilityAction(14, false));
		b.endGroup();
		b.endGroup();
		b.endGroup();
		b.beginGroup();
		b.add(buildFadeOutAction(14, 0));
		b.add(buildPositionAction(0.40000F, 0.00000F));
		b.endGroup();
		b.beginGroup();
		b.endGroup();
		currentAction = b;
		b.attachTo(context.layer);

		context.play(currentAction);
		return this;
	}

}
