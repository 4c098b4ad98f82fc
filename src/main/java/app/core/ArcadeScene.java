/*
 * Builds a staged animation for the owning unit on one pooled SceneBuilder21. It fills four
 * beginGroup/endStep groups, the last one empty. The builder then becomes the current action, gets
 * the context timeline and is played.
 */
package app.core;

public final class ArcadeScene extends Scene {
    public ArcadeScene(BattleUnit newOwner) {
        super(newOwner);
    }

    @Override public final Scene build() {
        SceneBuilder21 z;
            z = SceneBuilder21.obtain();
            z.beginGroup();
            z.add(buildSpawnAction((byte) 2, (short) 1818, 0, 16, 0.0f, 0.9921875f,owner));
            z.add(buildStrikeAction(0, 0, 0.0f, 800.0f));
            z.add(buildSpawnAction((byte) 2, (short) 1376, 0, 16, 833.3333f, 0.0f, owner));
            z.add(buildIconAction(1, 0.4f));
            // This group passes true for visibility target 18 and the third group passes false for
            // the same target, so the two calls must change together.
            z.addInstant(buildVisibilityAction(18, true));
            z.endStep();

            z.beginGroup();
            // Color goes from 0 to 0.5 here and back from 0.5 to 0 near the end of this group,
            // both with the same 0.075 and 31 arguments.
            z.add(buildColorAction(2, 0.0f, 0.5f, 0.075f, 31));
            z.add(buildColorFade(16, 1.25f, 0.0f, 0.5f, 31));
            z.add(buildFadeOutAction(16, 1));
            // Effect 719 is started here and reused by every addControllerCopy in this group, so
            // changing the effect id means changing all of them.
            z.addInstant(playEffect(719));
            z.add(addControllerCopy(-1, 719, 0, 11, 8, 0.25f));
            DuelUtils.configureAnimation(z, addControllerCopy(-1, 719, 2, 11, 8, 0.5f), 0.2f);
            z.add(buildSpawnAction((byte) 2, (short) 1561, 1, 16, 0.0f, 0.9921875f, owner));
            z.add(buildSpawnAction((byte) 2, (short) 1907, 2, 16, 0.0f, 0.9921875f,owner));
            z.add(buildSpawnAction((byte) 2, (short) 1907, 1, 16, 1333.3334f, 0.9921875f, owner));
            ConversionUtils.drawPairScaled(z, addControllerCopy(-1, 719, 1, 11, 8, 0.0f), 1.4f);
            z.add(buildScaleAnimation(16, 2, 0.0f, 0.064f, 0.100097656f, -0.100097656f, 0x17));
            ConversionUtils.drawPairScaled(z, addControllerCopy(-1, 719, 2, 11, 8, 0.5f), 1.6f);
            ConversionUtils.drawPairScaled(z, addControllerCopy(-1, 719, 0, 11, 8, 0.0f), 2.6f);
            z.add(addControllerCopy(-1, 719, 3, 11, 8, 0.5f));
            ViewUtils3.appendBlock(z, addControllerCopy(-1, 719, 1, 11, 8, 0.25f));
            z.add(buildColorAction(2, 0.5f, 0.0f, 0.075f, 31));
            z.add(buildColorFade(16, 0.75f, 0.5f, 0.0f, 31));
            z.add(buildScaleAnimation(16, 2, 0.0f, 0.032f, 0.100097656f, -0.100097656f, 1));
            z.endStep();

            z.beginGroup();
            z.add(buildFadeOutAction(16, 0));
            z.addInstant(buildVisibilityAction(18, false));
            z.add(buildPositionAction(0.4f, 0.0f));
            z.endStep();
            z.beginGroup();
            z.endStep();
            // currentAction is set before the timeline is added and playback starts, so play
            // receives the finished builder.
            currentAction = z;
            z.add(context.timeline);
            context.play(currentAction);
        return this;
    }
}
