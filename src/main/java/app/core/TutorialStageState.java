/*
 * Builds and plays a scripted battle animation: an icon action in its own group, then four rounds
 * of spawns of effect 1420 for the owner. Each round also adds copies of controller effect 0xC7
 * and a scale animation, and the sequence ends in fade-outs. The sequence is stored as
 * currentAction, attached to the context root and played.
 */
package app.core;

public final class TutorialStageState extends Scene {

    public TutorialStageState(BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public Scene build() {
        SceneBuilder21 zy = SceneBuilder21.create();
        zy.beginGroup();

        zy.add(this.buildIconAction(0x0, 0.6f));
        zy.endGroup();

        zy.beginGroup();
        // Each round spawns position 1 or 2 first with no delay, alternating between rounds. The
        // other position follows after 250, 166.67 or 500, and round four spawns position 2 alone.
        zy.add(this.buildSpawnAction((byte) 2, (short) 1420, 1, 0x10, 0.0F, 0.9375F, this.owner));
        zy.add(this.buildSpawnAction((byte) 2, (short) 1420, 2, 0x10, 250.0F, 0.9375F, this.owner));
        zy.add(this.playEffect(0xC7));// 199
        // The controller copies target position 0 plus one of 1 or 2, with timing 0.4, 0.525,
        // 0.275 and 0.4 in the four rounds.
        zy.add(this.addControllerCopy(-1, 0xC7, 0, 11, 8, 0.4F));
        zy.add(this.addControllerCopy(-1, 0xC7, 2, 11, 8, 0.4F));
        // The first three rounds pass their scale animation to drawPairScaled with 0.4, 0.8 and
        // 1.2; round four adds it directly.
        ConversionUtils.drawPairScaled(zy, this.buildScaleAnimation(0x10, 2, 0.016F, 0.032F, 0.30004883F, -0.30004883F, 1), 0.4F);

        zy.add(this.buildSpawnAction((byte) 2, (short) 1420, 2, 0x10, 0.0F, 0.9375F, this.owner));
        zy.add(this.buildSpawnAction((byte) 2, (short) 1420, 1, 0x10, 166.66667F, 0.9375F, this.owner));
        zy.add(this.addControllerCopy(-1, 0xC7, 0, 11, 8, 0.525F));
        zy.add(this.addControllerCopy(-1, 0xC7, 1, 11, 8, 0.525F));
        ConversionUtils.drawPairScaled(zy, this.buildScaleAnimation(0x10, 2, 0.016F, 0.032F, 0.30004883F, -0.30004883F, 1), 0.8F);

        zy.add(this.buildSpawnAction((byte) 2, (short) 1420, 1, 0x10, 0.0F, 0.9375F, this.owner));
        zy.add(this.buildSpawnAction((byte) 2, (short) 1420, 2, 0x10, 500.0F, 0.9375F, this.owner));
        zy.add(this.addControllerCopy(-1, 0xC7, 0, 11, 8, 0.275F));
        zy.add(this.addControllerCopy(-1, 0xC7, 2, 11, 8, 0.275F));
        ConversionUtils.drawPairScaled(zy, this.buildScaleAnimation(0x10, 2, 0.016F, 0.032F, 0.30004883F, -0.30004883F, 1), 1.2F);

        zy.add(this.buildSpawnAction((byte) 2, (short) 1420, 2, 0x10, 0.0F, 0.9375F, this.owner));
        zy.add(this.addControllerCopy(-1, 0xC7, 0, 11, 8, 0.4F));
        zy.add(this.addControllerCopy(-1, 0xC7, 1, 11, 8, 0.4F));
        zy.add(this.buildScaleAnimation(0x10, 2, 0.016F, 0.032F, 0.30004883F, -0.30004883F, 1));


        zy.add(this.buildFadeOutAction(0x10, 1));
        zy.endGroup();

        zy.endGroup();
        zy.endGroup();
        zy.beginGroup();

        // Fade-out index 0 follows index 1 in its own group, and setSpeed(0.6) is called inside
        // that group.
        zy.add(this.buildFadeOutAction(0x10, 0));
        zy.setSpeed(0.6F);

        zy.endGroup();



        // This last group holds no actions.
        zy.beginGroup();
        zy.endGroup();

        this.currentAction = zy;
        zy.attachTo(this.context.root);
        this.context.play(this.currentAction);
        return this;
    }
}
