/*
 * Builds and always plays one training animation. A builder from ViewUtils3.buildFloatValue(0.6f)
 * gets a fade, effect 197 with two spawns, and controller copies of 197. Further groups and a
 * scaled frame follow, and the builder is then attached to the layer and started.
 */
package app.core;

public final class TrainingFieldState extends Scene {
    @Override
    public final Scene build() {
        SceneBuilder21 training = ViewUtils3.buildFloatValue(0.6f);

        training.add(buildFadeOutAction(14, 1));

        training.add(playEffect(197));

        training.add(buildSpawnAction((byte) 2, (short) 1804, 1, 14, 166.66667f, 0.78125f, owner));

        training.add(buildSpawnAction((byte) 2, (short) 1804, 1, 14, 800.0f, 0.9921875f, owner));

        DuelUtils.configureAnimation(training, addControllerCopy(-1, 197, 0, 9, 8, 0.4f), 0.12F);

        ConversionUtils.drawPairScaled(training, buildScaleAnimation(14, 2, 0.0f, 0.128f, -0.19995117f, 0.30004883f, 5), 0.72f);

        training.add(addControllerCopy(-1, 197, 0, 9, 8, 0.4f));

        training.endGroup();
        training.endGroup();
        training.endGroup();
        training.beginGroup();

        // Same fade channel 14 as the opening fade, but with 0 instead of 1 as its second
        // argument.
        training.add(buildFadeOutAction(14, 0));

        training.endGroup();

        training.beginGroup();
        ConversionUtils.drawScaledFrame(training, 0.6f);
        currentAction = training;

        currentAction.addTo(context.layer);
        context.play(currentAction);
        return this;
    }

    public TrainingFieldState(BattleUnit owner) {
        super(owner);
    }
}
