/*
 * Builds in asSelf rather than build: one group with an icon action, one with colour, scale, spawn
 * and fade actions, and an empty closing group, after which the builder becomes currentAction,
 * gets the context's actor and is played.
 */
package app.core;

public final class LevelOneScene extends Scene {

    public LevelOneScene(BattleUnit battle) {
        super(battle);
    }

    @Override
    public final Scene asSelf() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.add(buildIconAction(0, 0.6f));
        builder.endGroup();

        builder.beginGroup();
        // The colour rises from 0 to 0.8125 here, and the colour action at the end of the group
        // brings it back from 0.8125 to 0 at the same 0.025 rate.
        builder.add(buildColorAction(4, 0.0f, 0.8125f, 0.025f, 0));
        builder.add(buildScaleAnimation(14, 2, 0.032f, 0.096f, 0.30004883f, 0.30004883f, 2));
        builder.add(buildSpawnAction((byte) 2, (short) 1535, 1, 14, 0.0f, 0.9375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1535, 2, 14, 666.6667f, 0.9375f, owner));
        builder.add(buildColorFade(14, 0.75f, 0.0f, 0.625f, 32767));
        DuelUtils.configureAnimation(builder, buildColorFade(16, 0.75f, 0.0f, 0.625f, 0), 0.2f);
        ConversionUtils.drawPairScaled(builder, buildColorFade(14, 0.75f, 0.625f, 0.0f, 32767), 0.4f);
        ConversionUtils.drawPairScaled(builder, buildColorFade(14, 0.75f, 0.0f, 0.625f, 32767), 0.6f);
        builder.add(buildColorFade(14, 0.75f, 0.625f, 0.0f, 32767));
        ViewUtils3.appendBlock(builder, buildColorFade(16, 0.75f, 0.625f, 0.0f, 0));
        builder.add(buildColorAction(4, 0.8125f, 0.0f, 0.025f, 0));
        builder.add(0.6f);
        builder.endGroup();

        builder.beginGroup();
        builder.endGroup();

        this.currentAction = builder;
        SceneContext ctx = this.context;
        builder.add(ctx.actor);
        ctx.play(this.currentAction);
        return this;
    }
}
