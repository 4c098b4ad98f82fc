/*
 * Builds and plays a two-part effect sequence for the owning unit. The first group holds an icon,
 * a colour pair, a spawn, effect 211 with two controller copies, and a position slide. The second
 * group holds a flash spawn framed by an up-fade and a down-fade around a scale pair. The whole
 * sequence is then stored as currentAction, given the stage, and played.
 */
package app.core;

/**
 * Effect preset class.
 */
public final class EffectPresetB extends Scene {
    public EffectPresetB(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 seq = SceneBuilder21.create();

        seq.beginGroup();
        seq.add(this.buildIconAction(0, 0.4f));
        // This colour action runs from 0 to 0.75. pairAD at the end runs it back from 0.75 to 0
        // with the same target, speed and colour.
        BaseTween pairAC = this.buildColorAction(4, 0.0f, 0.75f, 0.125f, 21140);
        ConversionUtils.drawPair(seq, pairAC);
        BaseTween psSpec1 = this.buildSpawnAction((byte) 2, (short) 1509, 1, 14, 0.0f, 0.859375f, this.owner);
        seq.add(psSpec1);
        seq.addEffect(this.playEffect(211));
        // Both controller copies refer to effect 211, started on the line above, with indices 0
        // and 1.
        seq.add(this.addControllerCopy(-1, 211, 0, 9, 8, 0.5f));
        DuelUtils.configureAnimation(
                seq,
                this.addControllerCopy(-1, 211, 1, 9, 8, 0.5f),
                0.2f);
        BaseTween tlPosSlide = this.buildPositionAction(0.4f, 0.0f);
        seq.add(tlPosSlide);
        seq.endGroup();
        seq.endGroup();
        seq.endGroup();
        seq.beginGroup();
        BaseTween rectFlash = this.buildSpawnAction((byte) 2, (short) 1524, 2, 16, 0.0f, 0.9375f, this.owner);
        seq.add(rectFlash);
        // The fades on target 16 go up from 0 to 0.75 before the scale pair and back down from
        // 0.75 to 0 after it.
        BaseTween complement = this.buildColorFade(16, 1.0f, 0.0f, 0.75f, 0);
        seq.add(complement);
        BaseTween pairB = this.buildScaleAnimation(16, 2, 0.016f, 0.16f, 0.30004883f, 0.30004883f, 1);
        ConversionUtils.drawPair(seq, pairB);
        BaseTween complementB = this.buildColorFade(16, 1.0f, 0.75f, 0.0f, 0);
        seq.add(complementB);
        BaseTween pairAD = this.buildColorAction(4, 0.75f, 0.0f, 0.125f, 21140);
        // This is the one place that uses drawPairAndFlush instead of drawPair.
        ConversionUtils.drawPairAndFlush(seq, pairAD);

        this.currentAction = seq;
        SceneContext ctx = this.context;
        // The stage is added to the sequence before the context plays it.
        seq.add(ctx.stage);
        ctx.play(this.currentAction);
        return this;
    }
}
