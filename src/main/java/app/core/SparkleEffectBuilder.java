/*
 * Builds and plays a scene in three steps. The first step holds fades and several spawns and
 * strikes tied to arguments 14 and 16, effect 0x19E with five controller copies, color fades and a
 * move animation. The second step sends both fade-outs back to 0 and adds a position action, and
 * an empty step follows.
 */
package app.core;

public final class SparkleEffectBuilder extends Scene {
    public SparkleEffectBuilder(BattleUnit unit) { super(unit); }

    @Override
    public final Scene build() {
        SceneBuilder21 seq = SceneBuilder21.create();
        seq.begin();
        seq.add(buildFadeOutAction(14, 1));
        seq.add(buildSpawnAction((byte)2, (short)1434, 1, 14, 0, 0.9921875f, owner));
        seq.add(buildSpawnAction((byte)2, (short)1815, 1, 14, 1666.6666f, 0.9921875f, owner));
        seq.add(buildSpawnAction((byte)2, (short)1376, 1, 14, 1333.3334f, 0, owner));
        seq.add(buildStrikeAction(1, 0, 1600, 320));
        seq.add(buildStrikeAction(1, 1, 1600, 320));
        seq.add(buildSpawnAction((byte)2, (short)1475, 2, 16, 1833.3334f, 0.9375f, owner));
        seq.add(playEffect(0x19E));
        // Copies 0 and 1 are added directly, copy 2 goes through configureAnimation with 1.6, copy
        // 3 through drawPairScaled with 1.8, and copy 4 is added directly with its own arguments.
        seq.add(addControllerCopy(-1, 0x19E, 0, 0, 0, 1));
        seq.add(addControllerCopy(-1, 0x19E, 1, 0, 0, 1));
        DuelUtils.configureAnimation(seq, addControllerCopy(-1, 0x19E, 2, 0, 0, 1), 1.6f);
        seq.add(buildIconAction(1, 0.4f));
        ConversionUtils.drawPairScaled(seq, addControllerCopy(-1, 0x19E, 3, 1, 0, 0), 1.8f);
        seq.add(addControllerCopy(-1, 0x19E, 4, 0x0B, 8, 0.5f));
        seq.add(buildFadeOutAction(16, 1));
        seq.add(buildColorFade(16, 0.25f, 0.0f, 1.0f, 12300));
        ConversionUtils.drawPairScaled(seq, buildMoveAnimation(16, 2, 0.032f, 0.016f, 0.300048828125f, 0.0f, 3), 2.2f);
        seq.add(buildColorFade(16, 0.5f, 1.0f, 0.0f, 12300));
        seq.end();
        seq.end();
        seq.end();
        seq.begin();
        seq.add(buildFadeOutAction(14, 0));
        seq.add(buildFadeOutAction(16, 0));
        seq.add(buildPositionAction(0.4f, 0));
        seq.end();
        seq.begin();
        seq.end();
        // currentAction keeps the sequence, which build then attaches to the timeline and plays.
        this.currentAction = seq;
        seq.add(this.context.timeline);
        this.context.play(this.currentAction);
        return this;
    }
}
