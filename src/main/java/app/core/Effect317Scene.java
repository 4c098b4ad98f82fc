/*
 * Builds and plays a longer scripted sequence for the acting unit on a SceneBuilder21. An opening
 * group holds an icon step and loop changes. The main group holds spawns, strikes and seven
 * controller copies, followed by colour, visibility and scale steps. A closing group adds a colour
 * fade, a position step and a fade-out.
 */
package app.core;

public final class Effect317Scene extends Scene {

	public Effect317Scene(BattleUnit actor) {
		super(actor);
	}

	@Override
	public final Scene build() {

		SceneBuilder21 b = SceneBuilder21.create();
		int dur;

		b.beginGroup();
		b.add(buildIconAction(0, 0.4F));
		b.addInstant(buildRemoveAction(0));
		b.addInstant(buildLoopAction(2, true));
		b.endGroup();
		b.beginGroup();
		b.add(buildSpawnAction((byte)2, (short)1497, 1, 14, 0.00000F, 0.93750F, owner));
		b.add(buildSpawnAction((byte)2, (short)1376, 1, 14, 1166.6666F, 0.00000F, owner));
		b.add(buildStrikeAction(1, 0, 0.00000F, 960.0F));
		b.add(buildSpawnAction((byte)2, (short)1475, 1, 14, 1333.3334F, 0.93750F, owner));
		b.add(buildSpawnAction((byte)2, (short)1418, 3, 14, 1083.3334F, 0.859375F, owner));
		b.add(buildSpawnAction((byte)2, (short)1376, 3, 14, 3000.0F, 0.00000F, owner));
		b.add(buildStrikeAction(3, 1, 2240.0F, 640.0F));
		b.addInstant(playEffect(317));
		dur = 9;
		b.add(addControllerCopy(-1, 317, 5, dur, 8, (0.50000F)));
		dur = 9;
		b.add(addControllerCopy(-1, 317, 1, dur, 8, (0.50000F)));
		dur = 9;
		b.add(addControllerCopy(-1, 317, 2, dur, 8, (0.50000F)));
		dur = 9;
		b.add(addControllerCopy(-1, 317, 3, dur, 8, (0.50000F)));
		dur = 9;
		b.add(addControllerCopy(-1, 317, 6, dur, 8, (0.50000F)));
		dur = 9;
		b.add(addControllerCopy(-1, 317, 0, dur, 8, (0.50000F)));
		dur = 9;
		ConversionUtils.drawPairScaled(b, addControllerCopy(-1, 317, 4, dur, 8, (0.50000F)), 1.4F);
		// The later buildColorAction on 2 swaps the pair of values used here, returning that
		// colour after the scale.
		ConversionUtils.drawPairScaled(b, buildColorAction(2, 0.00000F, 0.81250F, (0.07500F), 32767), 1.48F);
		// Items 14 and 16 are made visible only for this stretch and hidden again after the colour
		// is returned.
		b.addInstant(buildVisibilityAction(14, true));
		b.addInstant(buildVisibilityAction(16, true));
		// Loops 0 and 1 are switched off around the scale animation and switched back on right
		// after it.
		b.addInstant(buildLoopAction(0, false));
		b.addInstant(buildLoopAction(1, false));
		b.add(buildColorFade(14, 0.75000F, 0.00000F, (0.62500F), 31));
		b.add(buildFadeOutAction(16, 1));
		dur = 2;
		ConversionUtils.drawPairScaled(b, buildScaleAnimation(14, dur, 0.03200F, 0.16000F, 0.30004883F, -0.30004883F, 1), 2.88F);
		b.addInstant(buildLoopAction(0, true));
		b.addInstant(buildLoopAction(1, true));
		b.add(buildColorAction(2, 0.81250F, 0.00000F, (0.10000F), 32767));
		b.addInstant(buildVisibilityAction(14, false));
		b.addInstant(buildVisibilityAction(16, false));
		b.endGroup();
		b.endGroup();
		b.endGroup();
		b.beginGroup();
		// Reverses the earlier buildColorFade on 14 by swapping its 0 and 0.625 arguments.
		b.add(buildColorFade(14, 0.75000F, 0.62500F, 0.00000F, 31));
		b.add(buildPositionAction(0.40000F, 0.00000F));
		b.add(buildFadeOutAction(16, 0));
		b.endGroup();
		b.beginGroup();
		b.endGroup();
		// Set before play, which is handed currentAction.
		currentAction = b;
		b.attachTo(context.layer);

		context.play(currentAction);
		return this;
	}

}
