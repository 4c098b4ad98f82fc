/*
 * Builds and starts a scripted scene for its BattleUnit owner. build fills a SceneBuilder21 with
 * grouped actions (icon, spawn, strike, effect, animation, fade, scale and position steps), stores
 * it as currentAction, attaches it under the context root and plays it, returning this so the call
 * can be chained.
 */
package app.core;

public final class SceneBuilder8 extends Scene {
    public SceneBuilder8(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.beginGroup();
        builder.addAction(buildIconAction(0, 0.3F));
        builder.endGroup();
        builder.beginGroup();
        builder.addAction(buildSpawnAction((byte) 2, (short) 1480, 1, 14, 0.0F, 0.9375F, owner));
        builder.addAction(buildSpawnAction((byte) 2, (short) 1480, 2, 16, 833.3333F, 0.46875F, owner));
        builder.addAction(buildStrikeAction(1, 1, 960.0F, 480.0F));
        builder.addAction(buildStrikeAction(2, 1, 1760.0F, 480.0F));
        builder.setEffect(playEffect(310));
        DuelUtils.configureAnimation(builder, addControllerCopy(-1, 310, 0, 9, 11, 0.5F), 0.4F);
        builder.addAction(buildIconAction(1, 0.8F));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        // The three spawns here share their first two arguments and differ in the remaining ones.
        builder.addAction(buildSpawnAction((byte) 2, (short) 1452, 2, 16, 0.0F, 0.9375F, owner));
        builder.addAction(buildSpawnAction((byte) 2, (short) 1452, 1, 16, 166.66667F, 0.703125F, owner));
        builder.addAction(buildSpawnAction((byte) 2, (short) 1452, 2, 16, 500.0F, 0.46875F, owner));
        builder.addAction(addControllerCopy(-1, 310, 1, 11, 8, 0.5F));
        builder.addAction(buildFadeOutAction(16, 1));
        ConversionUtils.drawPair(builder, buildScaleAnimation(16, 2, 0.016F, 0.032F, 0.050048828F, -0.050048828F, 8));
        builder.addAction(buildPositionAction(0.4F, 0.0F));
        builder.addAction(buildFadeOutAction(16, 0));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        // currentAction is assigned before play because play receives the builder through that
        // field.
        currentAction = builder;
        SceneContext root = context;
        // Attaching to the root comes before play, so the sequence already has its parent when it
        // starts.
        builder.attachTo(root.root);
        context.play(currentAction);
        return this;
    }
}
