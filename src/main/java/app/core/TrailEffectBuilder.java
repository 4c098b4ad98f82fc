/*
 * Builds and starts a trail effect for the owning unit: build() queues four spawn actions and
 * effect 503, three controller-copy blocks each ending in a move animation, then a fade-out group,
 * and plays the builder at the context's time scale.
 */
package app.core;

public final class TrailEffectBuilder extends Scene {

    @Override
    public final Scene build() {
        final SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.beginGroup();

        // Id 1539 spawns at 0, 416.67 and 833.33, alternating third argument 1 and 2; id 1488
        // joins at 833.33 with 16 instead of 14.
        builder.add(buildSpawnAction((byte) 2, (short) 1539, 1, 14, 0, 0.8984375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1539, 2, 14, 416.66666f, 0.8984375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1539, 1, 14, 833.3333f, 0.8984375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1488, 2, 16, 833.3333f, 0.8984375f, owner));
        builder.add(playEffect(503));

        builder.add(addControllerCopy(-1, 503, 0, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 503, 1, 11, 8, 0.5f));
        // In each block copy 2 uses 9, 11 instead of 11, 8 and goes through a helper with 0.24,
        // then 0.48, then 0.88; only this first block adds a fade-out.
        DuelUtils.configureAnimation(builder, addControllerCopy(-1, 503, 2, 9, 11, 0.5f), 0.24f);
        builder.add(buildFadeOutAction(16, 1));
        builder.add(buildMoveAnimation(16, 2, 0.032f, 0.016f, 0.30004883f, 0, 3));

        builder.add(addControllerCopy(-1, 503, 0, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 503, 1, 11, 8, 0.5f));
        ConversionUtils.drawPairScaled(builder, addControllerCopy(-1, 503, 2, 9, 11, 0.5f), 0.48f);
        builder.add(buildMoveAnimation(16, 2, 0.032f, 0.016f, 0.30004883f, 0, 3));

        builder.add(addControllerCopy(-1, 503, 0, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 503, 1, 11, 8, 0.5f));
        ConversionUtils.drawPairScaled(builder, addControllerCopy(-1, 503, 2, 9, 11, 0.5f), 0.88f);
        builder.add(buildMoveAnimation(16, 2, 0.032f, 0.016f, 0.30004883f, 0, 3));

        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();

        builder.add(buildFadeOutAction(16, 0));

        builder.endGroup();

        currentAction = builder;
        final SceneContext context = this.context;
        builder.setSpeed(context.timeScale);
        context.play(currentAction);
        return this;
    }

    public TrailEffectBuilder(final BattleUnit owner) {
        super(owner);
    }

}
