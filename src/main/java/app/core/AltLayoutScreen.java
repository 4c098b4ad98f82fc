/*
 * Builds a scene as a sequence of action groups from a pooled SceneBuilder21: an icon step, a main
 * group of three spawns, effect 228 with three controller copies, a fade-out and paired move and
 * scale animations, then a positioning and fade-out group and an empty trailing group. The
 * finished builder becomes currentAction, receives the context timeline and is handed to
 * context.play.
 */
package app.core;

public final class AltLayoutScreen extends Scene {

    public AltLayoutScreen(final BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        final SceneBuilder21 builder = SceneBuilder21.obtain();

        builder.beginGroup();
        builder.add(buildIconAction(1, 0.4f));
        builder.endGroup();

        builder.beginGroup();
        // The three spawns differ in id, the third argument (1, 1, 2) and the last float, while
        // the second and third share a fifth argument of 250.
        builder.add(buildSpawnAction((byte) 2, (short) 1421, 1, 16, 0.0f, 0.9375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1420, 1, 16, 250.0f, 0.9375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1424, 2, 16, 250.0f, 0.625f, owner));
        builder.setEffect(playEffect(228));
        builder.add(addControllerCopy(-1, 228, 1, 11, 8, 0.5f));
        DuelUtils.configureAnimation(builder, addControllerCopy(-1, 228, 2, 11, 8, 0.5f), 0.2f);
        ConversionUtils.drawPairScaled(builder, addControllerCopy(-1, 228, 0, 11, 8, 0.5f), 0.36f);
        builder.add(buildFadeOutAction(16, 1));
        builder.add(buildMoveAnimation(16, 2, 0.016f, 0.032f, 1.0f, 0.0f, 1));
        builder.add(buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.30004883f, -0.30004883f, 1));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();

        builder.beginGroup();
        builder.add(buildPositionAction(0.4f, 0.0f));
        builder.add(buildFadeOutAction(16, 0));
        builder.endGroup();

        builder.beginGroup();
        builder.endGroup();
        currentAction = builder;
        builder.add(context.timeline);
        context.play(currentAction);
        return this;
    }
}
