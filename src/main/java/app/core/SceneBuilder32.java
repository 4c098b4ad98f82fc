/*
 * Builds a fixed action sequence for the owning battle unit and starts it. The sequence is a fade,
 * three timed spawns, a move, effect 0xC9 with controller copies, an icon, nested groups with a
 * delay, a second fade and move, then position output. The finished builder becomes currentAction,
 * is attached to the context's clock and is played, and the scene itself is returned.
 */
package app.core;

public final class SceneBuilder32 extends Scene {
    @Override
    public final Scene build() {
        SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6f);
        builder.add(this.buildFadeOutAction(14, 1));
        // The three spawns differ only in their id, count and float, which rises from about 333 to
        // about 667 across the calls.
        builder.add(this.buildSpawnAction(((byte)2), ((short)1421), 1, 16, 333.33334f, 0.9375f, this.owner));
        builder.add(this.buildSpawnAction(((byte)2), ((short)1420), 1, 16, 500f, 0.9375f, this.owner));
        builder.add(this.buildSpawnAction(((byte)2), ((short)1454), 2, 16, 666.6667f, 0.9375f, this.owner));
        builder.add(this.buildMoveAnimation(14, 2, 0.016f, 0.048f, 1f, 0f, 1));
        builder.add(this.playEffect(0xC9));
        builder.add(this.addControllerCopy(-1, 0xC9, 0, 11, 8, 0.5f));
        builder.add(this.addControllerCopy(-1, 0xC9, 1, 11, 8, 0.5f));
        ConversionUtils.drawPairScaled(builder, this.addAdjustedController(0xC9, 2, 9, 11, 0.5f, 240f), 0.2f);
        builder.add(this.buildIconAction(1, 0.4f));
        // The outer group holds an empty inner group followed by a 0.4 delay.
        builder.beginGroup();
        builder.beginGroup();
        builder.endGroup();
        builder.delay(0.4f);
        builder.endGroup();
        builder.add(this.buildFadeOutAction(16, 1));
        builder.add(this.buildMoveAnimation(16, 2, 0.032f, 0.016f, 0.30004883f, 0f, 2));
        builder.beginGroup();
        builder.beginGroup();
        builder.beginGroup();
        builder.endGroup();
        builder.add(this.buildFadeOutAction(16, 0));
        builder.add(this.buildFadeOutAction(14, 0));
        ConversionUtils.drawPairAndFlush(builder, this.buildPositionAction(0.25f, 0f));
        // Stored first because play receives currentAction, not the local builder.
        this.currentAction = builder;
        SceneContext context = this.context;
        // The builder is tied to the context clock before play starts it.
        builder.attach(context.clock);
        context.play(this.currentAction);
        return this;
    }

    public SceneBuilder32(BattleUnit owner) {
        super(owner);
    }
}
