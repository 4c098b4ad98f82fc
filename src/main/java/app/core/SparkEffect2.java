/*
 * Builds a timed action sequence for a spark effect on its owning unit: spawns, fades, scale and
 * move animations, a strike, an effect and a controller copy, two color fades and a final position
 * step. The sequence is then stored as the current action and played through the context.
 */
package app.core;

public final class SparkEffect2 extends Scene {
    public SparkEffect2(BattleUnit source) {
        super(source);
    }

    // Assembles the spark effect's action sequence and hands it to the context.
    @Override
    public final Scene build() {
        // The builder is the only container for the sequence, and each later call appends to it in
        // order.
        SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6f);
        BattleUnit owner = this.owner;

        builder.add(Scene.buildSpawnAction((byte) 2, (short) 1452, 1, 14,
                0.0f, 0.9375f, owner));
        builder.add(Scene.buildFadeOutAction(14, 1));
        builder.add(Scene.buildScaleAnimation(14, 2,
                0.016f, 0.16f, 0.39990234f, 0.39990234f, 1));
        // Opens and closes a group with nothing in it before the icon action is appended.
        builder.beginGroup();
        builder.endGroup();
        builder.add(buildIconAction(1, 0.4f));

        builder.add(Scene.buildSpawnAction((byte) 2, (short) 1440, 1, 16,
                0.0f, 0.9375f, owner));
        builder.add(Scene.buildSpawnAction((byte) 2, (short) 1440, 2, 16,
                500.0f, 0.9375f, owner));
        builder.add(Scene.buildSpawnAction((byte) 2, (short) 1463, 3, 16,
                0.0f, 0.9375f, owner));
        builder.add(Scene.buildSpawnAction((byte) 2, (short) 1376, 3, 16,
                1333.3334f, 0.0f, owner));

        builder.add(Scene.buildStrikeAction(3, 0, 0.0f, 1280.0f));

        builder.add(Scene.buildFadeOutAction(16, 1));

        builder.add(Scene.playEffect(373));

        builder.add(Scene.addControllerCopy(-1, 373, 0, 11, 8, 0.5f));

        builder.add(Scene.buildMoveAnimation(16, 2,
                0.032f, 0.016f, 0.19995117f, 0.0f, 6));
        // The first color fade goes through DuelUtils with the builder instead of a plain add,
        // while the second fade swaps its two middle values and is appended directly.
        DuelUtils.configureAnimation(builder,
                buildColorFade(16, 0.5f, 0.0f, 0.75f, 31), 0.6f);
        builder.add(buildColorFade(16, 0.5f, 0.75f, 0.0f, 31));

        builder.add(Scene.buildFadeOutAction(16, 0));

        builder.beginGroup();
        builder.beginGroup();
        builder.beginGroup();
        builder.endGroup();
        builder.add(Scene.buildFadeOutAction(14, 0));

        ConversionUtils.drawPairAndFlush(builder, Scene.buildPositionAction(0.4f, 0.0f));

        // currentAction is assigned before play, and the context handle is appended last so that
        // it comes after every effect step.
        this.currentAction = builder;
        builder.add(this.context.handle);
        this.context.play(this.currentAction);
        return this;
    }
}
