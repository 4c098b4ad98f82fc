/*
 * Builds and starts a timed scene for its owning unit. build() fills a SceneBuilder21 with spawn,
 * effect, controller-copy, fade and scale actions, split by endGroup and beginGroup calls. It then
 * stores the builder as currentAction, adds the context's render target and hands the builder to
 * the context to play, returning this.
 */
package app.core;

public final class BonusStageLayout extends Scene {
    public BonusStageLayout(final BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        // The builder starts from a 0.6f value; the same 0.6f is later added alone between two
        // groups and is also passed to drawScaledFrame at the end.
        final SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6f);
        builder.add(this.buildSpawnAction((byte) 2, (short) 1421, 1, 14, 0.0f, 0.9375f, this.owner));
        ConversionUtils.drawPair(builder, this.buildSpawnAction((byte) 2, (short) 1421, 1, 14, 583.3333f, 0.9375f, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1421, 1, 14, 0.0f, 0.859375f, this.owner));
        builder.add(this.buildMoveAnimation(14, 2, 0.016f, 0.048f, 1.0f, 0.0f, 1));
        builder.endGroup();
        builder.beginGroup();
        builder.add(0.6f);
        builder.endGroup();
        builder.beginGroup();
        builder.add(this.buildSpawnAction((byte) 2, (short) 1420, 2, 16, 0.0f, 0.9375f, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1420, 2, 16, 166.66667f, 0.9375f, this.owner));
        // Effect 400 is the controller base that both following copies use, with indices 0 and 1.
        builder.setEffect(this.playEffect(400));
        builder.add(this.addControllerCopy(-1, 400, 0, 11, 8, 0.4f));
        builder.add(this.addControllerCopy(-1, 400, 1, 11, 8, 0.4f));
        builder.add(this.buildFadeOutAction(16, 1));
        builder.add(this.buildScaleAnimation(16, 2, 0.016f, 0.032f, -0.19995117f, 0.19995117f, 1));
        builder.endGroup();
        builder.beginGroup();
        builder.add(this.buildFadeOutAction(16, 0));
        ConversionUtils.drawScaledFrame(builder, 0.6f);
        // currentAction must be set before play, because play receives this.currentAction rather
        // than the local builder.
        this.currentAction = builder;
        final SceneContext context = this.context;
        builder.add(context.renderTarget);
        context.play(this.currentAction);
        return this;
    }

}
