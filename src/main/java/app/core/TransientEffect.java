/*
 * Builds and plays a short scene for its owner in five sequences: an icon, then a delayed run of
 * effect 470 with colour channel 4 raised to 3/8 and brought back to 0, then a position action,
 * then two empty sequences. The builder becomes currentAction before it is built on the context's
 * layer and played.
 */
package app.core;

public final class TransientEffect extends Scene
{
    public TransientEffect(BattleUnit owner)
    {
        super(owner);
    }

    @Override
    public final Scene build()
    {
        SceneBuilder21 builder = SceneBuilder21.obtain();

        builder.beginSequence();
        builder.add(buildIconAction(0, 0.3f));
        builder.endGroup();

        builder.beginSequence();
        builder.add(buildDelayAction(true, 0f));
        // The second delay is 800f / 3 ≈ 266.67; the first one passes true with 0.
        builder.add(buildDelayAction(false, 800f / 3));

        builder.add(playEffect(470));
        builder.add(buildColorAction(4, 0f, 3f / 8, 0.1f, 990));
        DuelUtils.configureAnimation(builder, addAdjustedController(470, 1, 9, 11, 0.5f, 0f), 3f / 5);

        builder.add(buildIconAction(1, 0.25f));
        builder.add(buildSpawnAction((byte) 2, (short) 1865, 2, 16, 0f, 5f / 8, owner));
        builder.add(buildMoveAnimation(16, 2, 0.032f, 0.032f, 0.5f, 0f, 4));

        ViewUtils3.appendBlock(builder, addControllerCopy(-1, 470, 0, 11, 8, 0.5f));
        // Reverses the rise at the start of this sequence, so channel 4 ends back at 0.
        builder.add(buildColorAction(4, 3f / 8, 0f, 0.1f, 990));
        builder.endGroup();

        builder.beginSequence();
        builder.add(buildPositionAction(0.3f, 0f));
        builder.endGroup();

        builder.beginSequence();
        builder.endGroup();

        builder.beginSequence();
        builder.endGroup();

        currentAction = builder;
        SceneContext context = this.context;
        builder.build(context.layer);
        context.play(this.currentAction);
        return this;
    }
}
