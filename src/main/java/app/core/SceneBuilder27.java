/*
 * Builds and starts one scene sequence for a BattleUnit owner. build obtains a SceneBuilder21,
 * fills groups with effect, icon, spawn, strike, controller-copy, fade, scale and position
 * actions, and stores the builder as currentAction. It then adds the context host and hands the
 * builder to context.play, returning this scene.
 */
package app.core;

public final class SceneBuilder27 extends Scene {
    public SceneBuilder27(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.beginGroup();
        // Effect 685 is also the one that every addControllerCopy call below refers to.
        builder.add(this.playEffect(685));
        builder.add(((Scene)this).buildIconAction(1, 0.25f));
        // Each of the two spawn ids, 1412 and 1445, is added at the same three timing values,
        // spaced 333.33 apart.
        builder.add(((Scene)this).buildSpawnAction(((byte)2), ((short)1412), 1, 16, 166.66667f, 0.9921875f, this.owner));
        builder.add(((Scene)this).buildSpawnAction(((byte)2), ((short)1412), 1, 16, 500.0f, 0.9921875f, this.owner));
        builder.add(((Scene)this).buildSpawnAction(((byte)2), ((short)1412), 1, 16, 833.3333f, 0.9921875f, this.owner));
        builder.add(((Scene)this).buildSpawnAction(((byte)2), ((short)1445), 2, 16, 166.66667f, 0.9921875f, this.owner));
        builder.add(((Scene)this).buildSpawnAction(((byte)2), ((short)1445), 2, 16, 500.0f, 0.9921875f, this.owner));
        builder.add(((Scene)this).buildSpawnAction(((byte)2), ((short)1445), 2, 16, 833.3333f, 0.9921875f, this.owner));
        builder.add(((Scene)this).buildStrikeAction(1, 1, 1920.0f, 160.0f));
        builder.add(((Scene)this).buildStrikeAction(2, 1, 1920.0f, 16.0f));
        builder.add(((Scene)this).buildStrikeAction(2, 0, 0.0f, 3200.0f));
        // Across both groups the controller copies use the third argument 0 to 8 once each, with
        // the offset 0.25 on the middle item of each triple.
        builder.add(((Scene)this).addControllerCopy(-1, 685, 1, 11, 8, 0.0f));
        builder.add(((Scene)this).addControllerCopy(-1, 685, 4, 11, 8, 0.25f));
        builder.add(((Scene)this).addControllerCopy(-1, 685, 7, 11, 8, 0.0f));
        builder.endGroup();
        // 0.4 is added between the two groups and matches the first argument of
        // buildPositionAction below.
        builder.add(0.4f);
        builder.beginGroup();
        builder.add(((Scene)this).buildFadeOutAction(16, 1));
        builder.add(((Scene)this).buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.30004883f, -0.100097656f, 10));
        builder.add(((Scene)this).addControllerCopy(-1, 685, 2, 11, 8, 0.0f));
        builder.add(((Scene)this).addControllerCopy(-1, 685, 5, 11, 8, 0.25f));
        // The copy with argument 8 goes through ConversionUtils.drawPairScaled with 0.8 in place
        // of a plain add.
        ConversionUtils.drawPairScaled(builder, ((Scene)this).addControllerCopy(-1, 685, 8, 11, 8, 0.0f), 0.8f);
        builder.add(((Scene)this).addControllerCopy(-1, 685, 0, 11, 8, 0.0f));
        builder.add(((Scene)this).addControllerCopy(-1, 685, 3, 11, 8, 0.25f));
        builder.add(((Scene)this).addControllerCopy(-1, 685, 6, 11, 8, 0.0f));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.add(((Scene)this).buildPositionAction(0.4f, 0.0f));
        builder.add(((Scene)this).buildFadeOutAction(16, 0));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        ((Scene)this).currentAction = builder;
        SceneContext context = ((Scene)this).context;
        // The host is added after currentAction is assigned, and because it is the same builder,
        // the host is part of what plays.
        builder.add(context.host);
        context.play(((Scene)this).currentAction);
        return this;
    }
}
