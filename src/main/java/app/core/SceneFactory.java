/*
 * Builds and starts a spell effect for the owner unit: build chains icon, fade, color, spawn,
 * animation, loop and position actions into a SceneBuilder21 in a fixed order, stores it as
 * currentAction, attaches it to the context root and plays it.
 */
package app.core;

public final class SceneFactory extends SpellParticles {
    public SceneFactory(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final SpellParticles build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();

        builder.add(buildIconAction(1, 0.4f));
        builder.add(buildFadeOutAction(14, 1));
        ConversionUtils.drawPair(builder, buildColorAction(2, 0f, 1f, 0.025f, 0));
        builder.add(buildColorAction(3, 1f, 0f, 0.05f, 0));
        builder.addStep(buildRemoveAction(13));

        builder.add(buildSpawnEffectAction(4, 0, 22, 1.28f));
        builder.addStep(buildLoopAction(2, true));
        builder.addStep(buildLoopAction(1, false));
        builder.addStep(buildLoopAction(0, false));

        // This one id is passed to all three spawn actions and to the move, scale and color-fade
        // animations below, so they all share it.
        int animId = 16;

        // The fractions evaluate to 0.625, 0.859375 and 0.78125.
        builder.add(buildSpawnAction((byte) 2, (short) 1450, 2, animId, 0f, 10f / 16f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1461, 1, animId, 666.6667f, 13.75f / 16f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1524, 2, animId, 666.6667f, 12.5f / 16f, owner));

        DuelUtils.configureAnimation(builder, buildMoveAnimation(animId, 2, 0.032f, 0.016f, 0.30004883f, 0f, 3), 0.72f);
        builder.add(buildScaleAnimation(animId, 2, 0.016f, 0.064f, 0.19995117f, 0.19995117f, 1));
        builder.add(buildColorFade(animId, 0.5f, 0.75f, 0f, 32767));

        ConversionUtils.drawPairScaled(builder, buildColorAction(3, 0f, 1f, 0.025f, 0), 1.2f);
        builder.add(buildColorAction(2, 1f, 0f, 0.025f, 0));

        builder.addStep(buildLoopAction(1, true));
        builder.addStep(buildLoopAction(0, true));
        builder.addStep(buildLoopAction(2, false));
        builder.add(buildFadeOutAction(14, 0));
        builder.add(buildPositionAction(0.4f, 0f));

        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();

        // Assigned before attach and play so that play starts this builder.
        currentAction = builder;
        SceneContext context = this.context;
        builder.attach(context.root);
        context.play(currentAction);
        // Returns itself, now holding the playing builder.
        return this;
    }
}
