/*
 * Builds and plays one fixed scene script for a BattleUnit. The script has three groups: an icon
 * action; then a main group of an effect, controller copies, timed spawns, strikes, color fades, a
 * scale animation, a position change and fade-outs; then an empty group. The builder becomes
 * currentAction, receives the context's clock and is played, and build returns this scene.
 */
package app.core;

public final class ScenePresetBuilder extends Scene {
    public ScenePresetBuilder(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.add(this.buildIconAction(1, 0.4F));
        builder.endGroup();
        builder.beginGroup();
        builder.addEffect(this.playEffect(243));
        builder.add(this.addControllerCopy(-1, 243, 0, 11, 8, 0.75F));
        builder.add(this.addControllerCopy(-1, 243, 1, 11, 8, 0.75F));
        builder.add(this.buildFadeOutAction(16, 1));
        // The three spawns use this.owner and differ in id, count and start time, from 0 through
        // 666.6667 to 2166.6667.
        builder.add(this.buildSpawnAction((byte) 2, (short) 1718, 2, 16, 0.0F, 0.8984375F, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1463, 1, 16, 666.6667F, 0.78125F, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1376, 1, 16, 2166.6667F, 0.0F, this.owner));
        builder.add(this.buildStrikeAction(1, 0, 640.0F, 1440.0F));
        builder.add(this.buildStrikeAction(1, 1, 560.0F, 320.0F));
        // The third strike is passed with the builder to DuelUtils.configureAnimation and a 0.6
        // value, rather than to builder.add.
        DuelUtils.configureAnimation(builder, this.buildStrikeAction(1, 1, 1440.0F, 640.0F), 0.6F);
        builder.add(this.buildColorFade(16, 3.25F, 0.0F, 0.5F, 21440));
        builder.add(this.buildColorFade(16, 3.25F, 0.5F, 0.0F, 21440));
        ViewUtils3.appendBlock(builder, this.buildScaleAnimation(16, 2, 0.032F, 0.016F, 0.020019531F, -0.020019531F, 6));
        builder.add(this.buildPositionAction(0.4F, 0.0F));
        builder.add(this.buildFadeOutAction(16, 0));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        // currentAction is set before the clock is added and play is called, so it refers to the
        // builder that is actually played.
        this.currentAction = builder;
        SceneContext context = this.context;
        builder.add(context.clock);
        context.play(this.currentAction);
        return this;
    }
}
