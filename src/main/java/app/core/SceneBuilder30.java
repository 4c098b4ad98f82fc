/*
 * Builds and starts a battle scene for one unit. The first pass queues icon, spawn, strike, fade,
 * effect and color actions, then closes three groups; the second adds a fade and a position step.
 * The builder then becomes the current action, receives the context viewport, and is played.
 */
package app.core;

public final class SceneBuilder30 extends Scene {

    public SceneBuilder30(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.reset();

        builder.add(buildIconAction(1, 0.4f));
        builder.add(buildSpawnAction((byte) 2, (short) 1418, 3, 16, 0.0f, 0.9375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1376, 3, 16, 1666.6666f, 0.0f, owner));
        builder.add(buildStrikeAction(3, 0, 0.0f, 1600.0f));
        builder.add(buildFadeOutAction(14, 1));
        builder.setEffect(playEffect(378));
        // Four copies of controller 378 that differ only in the third argument, 0 to 3.
        builder.add(addControllerCopy(-1, 378, 0, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 378, 1, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 378, 2, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 378, 3, 11, 8, 0.5f));
        DuelUtils.configureAnimation(builder, buildColorAction(4, 0.0f, 0.75f, 0.05f, 32767), 2.0f);
        builder.add(buildSpawnAction((byte) 2, (short) 1509, 1, 16, 0.0f, 0.9375f, owner));
        ConversionUtils.drawPairScaled(builder, buildColorAction(4, 0.75f, 0.75f, 0.05f, 32767), 2.08f);
        builder.add(buildColorAction(4, 0.75f, 0.0f, 0.05f, 32767));

        builder.endGroup();
        builder.endGroup();
        builder.endGroup();

        // Reset starts a second sequence on the same builder once the three groups are closed.
        builder.reset();
        builder.add(buildFadeOutAction(14, 0));
        ConversionUtils.drawPairAndFlush(builder, buildPositionAction(0.4f, 0.0f));

        currentAction = builder;
        SceneContext parent = context;
        builder.add(parent.viewport);
        parent.play(currentAction);
        return this;
    }
}
