/*
 * Builds one timed effect sequence for the owning unit and starts it. The sequence has three
 * groups: an icon action, then spawns, strikes, effect 368 with its controller copies and a colour
 * fade, and finally an empty group. When the groups are done, the sequence becomes currentAction,
 * the context's stage is attached, and the context plays it.
 */
package app.core;

/**
 * Effect preset class.
 */
public final class EffectPresetA extends Scene {
    public EffectPresetA(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 seq = SceneBuilder21.create();

        seq.beginGroup();
        seq.add(this.buildIconAction(0, 0.6f));
        seq.endGroup();

        // All spawns in this group use target 14 and this.owner. The later ones start at offsets
        // 1500 and 1583.3334, so they follow the ones at 0.
        seq.beginGroup();
        BaseTween psSpec1 = this.buildSpawnAction((byte) 2, (short) 1417, 1, 14, 0.0f, 0.9375f, this.owner);
        seq.add(psSpec1);
        BaseTween psSpec2 = this.buildSpawnAction((byte) 2, (short) 1376, 1, 14, 1500.0f, 0.0f, this.owner);
        seq.add(psSpec2);
        seq.add(this.buildStrikeAction(1, 0, 0.0f, 1440.0f));
        BaseTween psSpec3 = this.buildSpawnAction((byte) 2, (short) 1483, 2, 14, 0.0f, 0.9921875f, this.owner);
        seq.add(psSpec3);
        seq.add(this.buildStrikeAction(2, 0, 0.0f, 1440.0f));
        BaseTween psSpec4 = this.buildSpawnAction((byte) 2, (short) 1358, 1, 14, 1583.3334f, 0.9375f, this.owner);
        seq.add(psSpec4);
        BaseTween psSpec5 = this.buildSpawnAction((byte) 2, (short) 1471, 2, 14, 1583.3334f, 0.46875f, this.owner);
        seq.add(psSpec5);

        seq.addEffect(this.playEffect(368));
        // The three controller copies all refer to effect 368, which was started just above, with
        // indices 0, 1 and 2.
        seq.add(this.addControllerCopy(-1, 368, 0, 11, 9, 0.4f));
        seq.add(this.addControllerCopy(-1, 368, 1, 9, 8, 0.4f));
        // The third copy is not added directly. It goes through DuelUtils.configureAnimation with
        // 0.8f.
        DuelUtils.configureAnimation(
                seq,
                this.addControllerCopy(-1, 368, 2, 9, 8, 0.4f),
                0.8f);

        // The colour fades up from 0 to 0.75 and then back down from 0.75 to 0, on the same target
        // 14 with the same colour and 0.25 duration.
        ViewUtils3.appendBlock(seq, this.buildColorFade(14, 0.25f, 0.0f, 0.75f, 0x7fff));
        seq.add(this.buildColorFade(14, 0.25f, 0.75f, 0.0f, 0x7fff));
        seq.add(0.6f);
        seq.endGroup();
        seq.beginGroup();
        seq.endGroup();

        // currentAction must be set before play, because play is given this.currentAction rather
        // than seq.
        this.currentAction = seq;
        SceneContext ctx = this.context;
        seq.add(ctx.stage);
        ctx.play(this.currentAction);
        return this;
    }
}
