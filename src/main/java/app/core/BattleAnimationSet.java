/*
 * Builds and starts a battle animation. build() fills one SceneBuilder21 with opening icon, fade,
 * colour and spawn steps, and adds effect 1048 and its custom variant. It then opens a group in
 * which each unit of sourceTargets gets its own sequence. After that group closes, one
 * ActionRunnable per target and a final position step are appended, and the builder is attached to
 * context.target and played. The builder is kept in currentAction so the target loops work on the
 * same instance.
 */
package app.core;

/**
 * Battle animation built from chained scene steps.
 */
public final class BattleAnimationSet extends Scene {
    public static final int DEFAULT_SLOT;

    static {
        DEFAULT_SLOT = 0;
    }

    public BattleAnimationSet(BattleUnit src) {
        super(src);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 action = SceneBuilder21.obtain();

        action.addStep(buildIconAction(1, 0.4f));
        action.addStep(buildFadeOutAction(16, 1));
        action.beginGroup();
        action.addStep(buildColorAction(2, 0.0f, 0.5f, 0.1f, 13311));
        action.addStep(buildColorFade(16, 0.75f, 0.0f, 0.875f, 13014));
        action.addStep(buildSpawnAction((byte) 2, (short) 1757, 1, 0, 500.0f,
                15.0f / 16, owner));
        action.endGroup();
        action.addAction(playEffect(1048));
        action.addAction(loadCustomEffect("1048_2"));
        action.beginGroup();
        currentAction = action;

        ArrayBaseIterator targets = sourceTargets.iterator();
        // round counts targets from 1, so the third target's spawn step receives 3 as its third
        // argument.
        int round = 0;
        while (targets.hasNext()) {
            BattleUnit r3 = (BattleUnit) targets.next();
            SceneBuilder21 step = currentAction;
            step.beginSequence();
            step.addAction(ListenerFactory.wrap(new ActionHandler3(this, 4, r3)));
            step.beginGroup();

            // Adds five controller copies for effect 1048, columns 0 through 4, inside each
            // target's group.
            for (int col = 0; col <= 4; col++) {
                step.addStep(addControllerCopy(-1, 1048, col, 11, 8, 0.5f));
            }

            final float delay = 700.0f;
            round++;
            ConversionUtils.drawPair(step, buildSpawnAction((byte) 2, (short) 1516, round, 11, delay,
                    15.0f / 16, owner));
            step.addStep(buildColorAction(2, 0.5f, 0.0f, 0.1f, 13311));
            step.addStep(buildColorFade(16, 0.75f, 7.0f / 8, 0.0f, 13014));
            step.endGroup();
            step.endGroup();
        }

        // Closes the group opened before the target loop, so the runners below are added after all
        // per-target sequences.
        currentAction.endGroup();
        ArrayBaseIterator runners = sourceTargets.iterator();
        while (runners.hasNext()) {
            BattleUnit r2 = (BattleUnit) runners.next();
            currentAction.addAction(ListenerFactory.wrap(new ActionRunnable(0, r2)));
        }

        currentAction.addStep(buildPositionAction(0.4f, 0.0f));
        currentAction.addTo(context.target);
        context.play(currentAction);

        return this;
    }
}
