/*
 * Builds and starts a one-shot effect for the owning unit: build() fills a pooled SceneBuilder21
 * with spawn, controller-copy, fade and scale actions, stores it as the current action, sets its
 * speed from the context's time scale and hands it to the context to play.
 */
package app.core;

public final class BlastEffectBuilder extends Scene {

    @Override
    public final Scene build() {
        final SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.beginGroup();
        builder.add(playEffect(694));

        // Four spawn actions alternate ids 1421 and 1423 (third argument 1 or 2) at fifth
        // arguments 0, 183.33, 733.33 and 833.33.
        builder.add(buildSpawnAction((byte) 2, (short) 1421, 1, 16, 0, 0.9921875f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1423, 2, 16, 183.33333f, 0.9921875f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1421, 1, 16, 733.3333f, 0.9921875f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1423, 2, 16, 833.3333f, 0.9921875f, owner));

        // Six copies of effect 694 take third arguments 0 to 5 once each; copies 3 and 1 go
        // through helpers instead of a plain add.
        builder.add(addControllerCopy(-1, 694, 5, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 694, 2, 11, 8, 0.5f));
        DuelUtils.configureAnimation(builder, addControllerCopy(-1, 694, 3, 11, 8, 0.5f), 0.2f);
        builder.add(buildFadeOutAction(16, 1));
        ConversionUtils.drawPairScaled(builder, buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.30004883f, -0.30004883f, 1), 0.6f);
        builder.add(addControllerCopy(-1, 694, 4, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 694, 0, 11, 8, 0.5f));
        ConversionUtils.drawPairScaled(builder, addControllerCopy(-1, 694, 1, 11, 8, 0.5f), 0.8f);
        builder.add(buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.30004883f, -0.30004883f, 1));

        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();

        builder.add(buildFadeOutAction(16, 0));

        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();

        // Speed is set before the builder is handed to the context.
        currentAction = builder;
        final SceneContext context = this.context;
        builder.setSpeed(context.timeScale);
        context.play(currentAction);
        return this;
    }

    public BlastEffectBuilder(final BattleUnit owner) {
        super(owner);
    }

}
