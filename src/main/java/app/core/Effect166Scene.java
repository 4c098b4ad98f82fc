/*
 * Builds one scripted effect sequence for the acting unit by queuing effect, spawn, controller,
 * icon, fade, scale and position steps on a SceneBuilder21 in order. It then stores the builder as
 * the scene's current action, attaches it to the context layer and plays it.
 */
package app.core;

public final class Effect166Scene extends Scene {

	public Effect166Scene(BattleUnit actor) {
		super(actor);
	}

	@Override
	public final Scene build() {

		SceneBuilder21 b = ViewUtils3.buildFloatValue(0.6000F);
		int dur;

		b.addInstant(playEffect(166));
		b.add(buildSpawnAction((byte)2, (short)1432, 1, 16, 166.66667F, 0.00000F, owner));
		b.add(buildSpawnAction((byte)2, (short)1430, 2, 16, 0.00000F, 0.93750F, owner));
		// dur is reset before each controller or scale call only to pass a value; each call gets
		// its own literal.
		dur = 11;
		float val1 = 0.50000F;
		float val2 = (0.00000F);
		ConversionUtils.drawPairScaled(b, addAdjustedController(166, 0, 9, dur, val1, val2), 0.4F);
		b.add(buildIconAction(1, 0.40000F));
		dur = 11;
		b.add(addControllerCopy(-1, 166, 1, dur, 8, (0.50000F)));
		dur = 11;
		b.add(addControllerCopy(-1, 166, 2, dur, 8, (0.50000F)));
		dur = 11;
		b.add(addControllerCopy(-1, 166, 3, dur, 8, (0.00000F)));
		b.add(buildFadeOutAction(16, 1));
		dur = 2;
		b.add(buildScaleAnimation(16, dur, 0.01600F, 0.03200F, 0.30004883F, -0.30004883F, 1));
		b.add(buildSpawnAction((byte)2, (short)1431, 1, 16, 250.0000F, 0.8984375F, owner));
		ViewUtils3.appendBlock(b, buildSpawnAction((byte)2, (short)1433, 2, 16, 0.00000F, 0.93750F, owner));
		b.add(buildPositionAction(0.40000F, 0.00000F));
		b.add(buildFadeOutAction(16, 0));
		b.endGroup();
		b.beginGroup();
		b.endGroup();
		// currentAction must be set before play, since play is handed currentAction rather than b.
		currentAction = b;
		b.attachTo(context.layer);

		context.play(currentAction);
		return this;
	}

}
