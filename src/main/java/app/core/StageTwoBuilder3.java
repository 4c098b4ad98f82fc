package app.core;

/**
 * Scene that assembles a fixed animation sequence and submits it to its context.
 */
public final class StageTwoBuilder3 extends Scene
{
    /**
     * Creates a new StageTwoBuilder3.
     *
     * @param battleUnit the battle unit this scene belongs to
     */
    public StageTwoBuilder3(BattleUnit battleUnit) {
        super(battleUnit);
    }

    /**
     * Builds the complete SceneBuilder21 timeline and submits it to the context.
     *
     * <p>Returns {@code this} for fluent chaining; the resulting SceneBuilder21 instance is
     * handed to the context via {@link SceneContext#submit(SceneBuilder21)}.</p>
     */
    @Override
    public Scene build()
    {
        /*
         * 1 · Initialise root container
         */
        SceneBuilder21 root = ViewUtils3.buildFloatValue(0.600F);
        // root is created with factor 0.600F. The icon action and the setFactor call below reuse
        // that value.
        root.addAction(buildSpawnAction((byte) 2, (short) 1452, 1, 14, 0F, 0.859375F, owner));
        root.addAction(buildSpawnAction((byte) 2, (short) 1407, 2, 14, 166.66667F, 0.8984375F, owner));
        root.addAction(buildSpawnAction((byte) 2, (short) 1376, 2, 14, 1500.0F, 0.0F, owner));

        /* Strike action and scale animation */
        root.addAction(buildStrikeAction(2, 1, 1120.0F, 320.0F));
        root.addAction(buildScaleAnimation(14, 2, 0.016F, 0.096F, 0.30004883F, -0.30004883F, 3));
        // The controller copies below and the one at slot 0 refer to effect 519 by this id, so
        // keep them in sync.
        root.addInstant(playEffect(519));
        root.addAction(addControllerCopy(-1, 519, 1, 9, 8, 0.4F));
        root.addAction(addControllerCopy(-1, 519, 2, 9, 8, 0.4F));
        root.endGroup();
        root.beginGroup();
        root.addAction(buildIconAction(0, 0.600F));
        root.endGroup();
        root.beginGroup();

        root.addAction(buildSpawnAction((byte) 2, (short) 1511, 1, 16, 333.33334F, 0.9375F, owner));
        root.addAction(buildSpawnAction((byte) 2, (short) 1511, 2, 16, 500.0F, 0.703125F, owner));
        root.addAction(addControllerCopy(-1, 519, 0, 11, 8, 0.4F));
        root.addAction(buildFadeOutAction(16, 1));
        root.beginGroup();
        // The factor 0.2F is set inside the branch. The factor is set back to 0.600F before the
        // fade-out group.
        root.add(0.2F);
        root.beginGroup();
        // This is the same scale animation as in StageOneBuilder3, with equal and opposite
        // offsets.
        root.addAction(buildScaleAnimation(16, 2, 0.016F, 0.032F, 0.19995117F, -0.19995117F, 4));
        root.endGroup();
        root.endGroup();
        root.endGroup();
        root.beginGroup();

        root.add(0.600F);

        root.addAction(buildFadeOutAction(16, 0));
        root.endGroup();
        root.beginGroup();
        root.endGroup();

        /*
         * Publish to the context, remember current action, and return fluent handle.
         */
        this.currentAction = root;
        SceneContext ctx = context;
        // root is attached to the timeline before it is submitted. currentAction is set first, so
        // the submitted object is root.
        root.attach(ctx.timeline);
        ctx.play(currentAction);

        return this;
    }
}
