/*
 * Builds and plays a four-group effect sequence for the owning unit. The groups are an icon, then
 * spawns with effect 307 and a scale, then a position roll-in, then an empty group. The finished
 * sequence becomes currentAction, gets the context stage, and is played.
 */
package app.core;

/**
 * Effect preset class.
 */
public final class EffectPresetC extends Scene {
    public EffectPresetC(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 seq = SceneBuilder21.create();

        seq.beginGroup();
        seq.add(this.buildIconAction(1, 0.25f));
        seq.endGroup();

        seq.beginGroup();
        BaseTween spark = this.buildSpawnAction((byte) 2, (short) 1437, 1, 14, 0.0f, 0.9375f, this.owner);
        seq.add(spark);
        // The larger spawn uses target 16 and starts at offset 166.66667, after the first spawn at
        // 0.
        BaseTween sparkBig = this.buildSpawnAction((byte) 2, (short) 1723, 2, 16, 166.66667f, 0.9375f, this.owner);
        seq.add(sparkBig);
        seq.addEffect(this.playEffect(307));
        seq.add(this.addControllerCopy(-1, 307, 0, 11, 8, 0.5f));
        seq.add(this.addControllerCopy(-1, 307, 1, 11, 8, 0.5f));
        // Target 16 gets buildFadeOutAction with 1 in this group and with 0 in the next one.
        seq.add(this.buildFadeOutAction(16, 1));
        // Unlike the scale in EffectPresetB, the last two values here have opposite signs.
        seq.add(this.buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.30004883f, -0.30004883f, 1));
        seq.endGroup();

        seq.beginGroup();
        BaseTween rollIn = this.buildPositionAction(0.25f, 0.0f);
        seq.add(rollIn);
        seq.add(this.buildFadeOutAction(16, 0));
        seq.endGroup();

        seq.beginGroup();
        seq.endGroup();
        // currentAction is assigned before play, because play reads it.
        this.currentAction = seq;
        SceneContext ctx = this.context;
        seq.add(ctx.stage);
        ctx.play(this.currentAction);
        return this;
    }
}
