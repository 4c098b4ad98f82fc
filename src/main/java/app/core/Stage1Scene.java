/*
 * Scene whose build assembles a timed sequence of icon, spawn, strike, move, tint, fade, effect
 * and scale actions in a SceneBuilder21. It stores the sequence as currentAction, attaches it to
 * the context root and starts it playing. The first group holds only an icon action; the second
 * carries the main sequence, and every spawn in it uses the scene's owner.
 */
package app.core;

public final class Stage1Scene extends Scene {
    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
            builder.add(buildIconAction(0, 0.4f));
        builder.endGroup();
        builder.beginGroup();
            builder.add(buildSpawnAction((byte) 2, (short) 1450, 1, 14, 0.0f, 0.9921875f, this.owner));
            builder.add(buildStrikeAction(1, 0, 0.0f, 400.0f));
            builder.add(buildStrikeAction(1, 1, 0.0f, 400.0f));
            builder.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 416.66666f, 0.0f, this.owner));
            builder.add(buildSpawnAction((byte) 2, (short) 0, 2, 14, 0.0f, 0.9921875f, this.owner));
            ConversionUtils.drawPairScaled(builder, buildMoveAnimation(14, 2, 0.0f, 0.032f, 2.0f, 0.0f, 4), 0.32f);
            builder.add(buildTintAction(14, 3));
            builder.add(buildFadeOutAction(16, 1));
            builder.add(buildIconAction(1, 0.4f));
            builder.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 250.0f, 0.9921875f, this.owner));
            builder.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 333.33334f, 0.9921875f, this.owner));
            // The effect id 677 given to setEffect is the same one passed to the controller copy
            // that follows.
            builder.setEffect(playEffect(677));
            ConversionUtils.drawPairScaled(builder, addControllerCopy(-1, 677, 0, 11, 8, 0.5f), 0.56f);
            ConversionUtils.drawPairScaled(builder, buildScaleAnimation(16, 2, 0.0f, 0.064f, 0.30004883f, -0.30004883f, 1), 0.96f);
            builder.add(buildPositionAction(0.4f, 0.0f));
            ConversionUtils.drawPairScaled(builder, buildSpawnAction((byte) 2, (short) 1637, 1, 14, 250.0f, 0.9921875f, this.owner), 1.36f);
            builder.add(buildMoveAnimation(14, 2, 0.0f, 0.032f, 2.0f, 0.0f, 2));
            builder.add(buildFadeOutAction(16, 0));
            builder.add(buildTintAction(14, 4));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        // currentAction must be set before play, because play receives the field, not the local
        // builder.
        this.currentAction = builder;
        SceneContext ctx = this.context;
        builder.attachTo(ctx.root);
        ctx.play(this.currentAction);
        return this;
    }

    public Stage1Scene(BattleUnit unit) { super(unit); }
}
