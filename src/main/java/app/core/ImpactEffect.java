/*
 * Builds and plays a one-shot scene for its owner. A single sequence shows an icon, swaps colour
 * channels 2 and 3, spawns a timed series of owner-bound objects, strikes, switches three loops,
 * and plays effect 388 through four controller copies. It then fades out and reverses the colour
 * and loop changes, and an empty second sequence follows. The builder is stored as currentAction,
 * built onto the context's layer and handed to the context to play, so this.context must already
 * be set.
 */
package app.core;

public final class ImpactEffect extends Scene
{
    public ImpactEffect(BattleUnit owner)
    {
        super(owner);
    }

    @Override
    public final Scene build()
    {
        SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.beginSequence();
        builder.add(buildIconAction(1, 0.4f));
        // Channel 2 goes from 0 to 1 while channel 3 goes from 1 to 0; the two colour actions
        // after the fades run the other way, restoring the starting values.
        ConversionUtils.drawPair(builder, buildColorAction(2, 0f, 1f, 0.025f, 0));
        builder.add(buildColorAction(3, 1f, 0f, 0.025f, 0));
        // Fifth arguments are exact fractions, e.g. 5000f / 3 ≈ 1666.67 and 500f / 3 ≈ 166.67.
        builder.add(buildSpawnAction((byte) 2, (short) 1815, 1, 16, 0f, 15f / 16f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1376, 1, 16, 5000f / 3, 0f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1434, 2, 16, 500f / 3, 127 / 128f, owner));
        builder.add(buildStrikeAction(1, 0, 0f, 1600f));
        builder.add(buildSpawnAction((byte) 2, (short) 1420, 1, 16, 5250f / 3, 127 / 128f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1426, 2, 16, 4750f / 3, 127 / 128f, owner));
        builder.add(buildRemoveAction(22));
        // Loops 0 and 1 are switched off and loop 2 on here; the same three calls with flipped
        // flags near the end undo this.
        builder.add(buildLoopAction(0, false));
        builder.add(buildLoopAction(1, false));
        builder.add(buildLoopAction(2, true));
        builder.add(buildSpawnEffectAction(1, -1600, 0, 56f / 25));
        builder.add(playEffect(388));
        // The four copies of controller 388 differ only in their third argument (3, 0, 1, 2); the
        // first goes through configureAnimation with 0.2 and the third through drawPairScaled with
        // 0.8.
        DuelUtils.configureAnimation(builder, addControllerCopy(-1, 388, 3, 11, 8, 0.5f), 0.2f);

        builder.add(addControllerCopy(-1, 388, 0, 11, 8, 0.5f));
        ConversionUtils.drawPairScaled(builder, addControllerCopy(-1, 388, 1, 11, 8, 0.5f), 0.8f);
        builder.add(addControllerCopy(-1, 388, 2, 11, 8, 0.5f));
        builder.add(buildFadeOutAction(16, 1));
        builder.add(buildColorFade(16, 0.25f, 0f, 13f / 16, 31));
        ViewUtils3.appendBlock(builder, buildMoveAnimation(16, 2, 0.016f, 0.032f, 0.5f, 0f, 10));

        builder.add(buildColorAction(3, 0f, 1f, 0.025f, 0));
        ConversionUtils.drawPair(builder, buildColorFade(16, 0.25f, 13f / 16, 0f, 31));
        builder.add(buildColorAction(2, 1f, 0f, 0.025f, 0));
        builder.add(buildLoopAction(0, true));
        builder.add(buildLoopAction(1, true));
        builder.add(buildLoopAction(2, false));
        builder.add(buildFadeOutAction(16, 0));
        builder.add(buildPositionAction(0.4f, 0f));

        builder.endGroup();
        builder.beginSequence();
        builder.endGroup();

        // Must be assigned before play, which is passed this.currentAction rather than the local
        // builder.
        currentAction = builder;
        SceneContext context = this.context;
        builder.build(context.layer);
        context.play(this.currentAction);
        return this;
    }
}
