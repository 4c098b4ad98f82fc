/*
 * Builds and starts a scene sequence that begins from ViewUtils3.buildFloatValue(0.6F) rather than
 * SceneBuilder21.create(). It adds spawns, an effect, a configured controller animation, an icon,
 * a fade-out and a scale animation, then closes three levels. It then adds a group with a position
 * and a fade-out and a final empty group before playing the builder on the context.
 */
package app.core;

public final class LevelBuilderForest extends Scene {

    @Override
    public Scene build() {

        SceneBuilder21 myBuilder = ViewUtils3.buildFloatValue(0.6F);
        myBuilder.add(buildSpawnAction((byte) 2, (short) 1437, 1, 16, 0.0f, 0.859375f, owner));

        myBuilder.addEffect(playEffect(290));

        // This uses the same 290 passed to playEffect above, and the controller goes through
        // DuelUtils.configureAnimation with 0.4f instead of being added with add.
        DuelUtils.configureAnimation(myBuilder, addAdjustedController(290, 0, 9, 11, 0.5F, 360.0f), 0.4f);

        myBuilder.add(buildIconAction(1, 0.4f));
        myBuilder.add(addControllerCopy(-1, 290, 1, 11, 8, 0.5f));
        myBuilder.add(addControllerCopy(-1, 290, 2, 11, 8, 0.5f));
        myBuilder.add(buildFadeOutAction(16, 1));

        // The fifth and sixth arguments are equal and opposite, 0.30004883 and -0.30004883.
        myBuilder.add(buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.30004883f, -0.30004883f, 1));

        myBuilder.add(buildSpawnAction((byte) 2, (short) 1420, 1, 16, 0f, 45f/64f, owner));
        myBuilder.add(buildSpawnAction((byte) 2, (short) 1722, 2, 16, 0f, 115f/128f, owner));

        myBuilder.endStep();
        myBuilder.endStep();
        myBuilder.endStep();

        myBuilder.beginGroup();
        myBuilder.add(buildPositionAction(0.4f, 0.0f));

        myBuilder.add(buildFadeOutAction(16, 0));

        myBuilder.endStep();

        myBuilder.beginGroup();
        myBuilder.endStep();

        // hand the finished sequence to the scene context
        currentAction = myBuilder;
        final SceneContext t = this.context;
        myBuilder.attach(t.timeline);
        t.play(currentAction);

        return this;
    }


    public LevelBuilderForest(final BattleUnit owner) {super(owner);}
}
