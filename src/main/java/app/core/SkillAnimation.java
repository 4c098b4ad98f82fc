/*
 * Assembles, plays and returns a skill scene on a builder started from 0.6. The first stretch sets
 * fade-outs on 14, adds spawn actions, a move and an icon, then more spawns on 16 at rising
 * offsets up to 1500 with a strike in between. It then plays effects 646 and 618 with controller
 * copies, shows 18 and adds a scale animation. A later group resets position, visibility and both
 * fade-outs, and a final group stays empty.
 */
package app.core;

public final class SkillAnimation extends Scene {
    @Override
    public final Scene build() {
        SceneBuilder21 zy = ViewUtils3.buildFloatValue(0.6F);
        zy.add(this.buildFadeOutAction(14, 1));
        // The four spawns of id 1363 differ only in the fifth argument, which steps by 100 from 0
        // to 300.
        zy.add(this.buildSpawnAction((byte) 2, (short) 1363, 1, 14, 0.0F, 0.625F, this.owner));
        zy.add(this.buildSpawnAction((byte) 2, (short) 1363, 1, 14, 100.0F, 0.625F, this.owner));
        zy.add(this.buildSpawnAction((byte) 2, (short) 1363, 1, 14, 200.0F, 0.625F, this.owner));
        zy.add(this.buildSpawnAction((byte) 2, (short) 1363, 1, 14, 300.0F, 0.625F, this.owner));
        DuelUtils.configureAnimation(zy, this.buildMoveAnimation(14, 2, 0.0F, 0.032F, 0.30004883F, 0.0F, 10), 0.4F);
        zy.add(this.buildIconAction(1, 0.4F));
        zy.add(this.buildSpawnAction((byte) 2, (short) 1895, 1, 16, 0.0F, 0.625F, this.owner));
        // These offsets are thirds: 416.66666 is about 1250 / 3 and 616.6667 is about 1850 / 3.
        zy.add(this.buildSpawnAction((byte) 2, (short) 1589, 1, 16, 416.66666F, 0.9921875F, this.owner));
        zy.add(this.buildSpawnAction((byte) 2, (short) 1623, 2, 16, 616.6667F, 0.9921875F, this.owner));
        zy.add(this.buildStrikeAction(2, 0, 672.0F, 320.0F));
        zy.add(this.buildSpawnAction((byte) 2, (short) 1652, 1, 16, 1250.0F, 0.9921875F, this.owner));
        zy.add(this.buildSpawnAction((byte) 2, (short) 1475, 1, 16, 1500.0F, 0.9921875F, this.owner));
        zy.add(this.playEffect(646));
        zy.add(this.addControllerCopy(-1, 646, 0, 11, 8, 0.5F));
        ConversionUtils.drawPairScaled(zy, this.addControllerCopy(-1, 646, 1, 11, 8, 0.5F), 0.6F);
        zy.add(this.buildVisibilityAction(18, true));
        zy.add(this.playEffect(618));
        ConversionUtils.drawPairScaled(zy, this.addControllerCopy(-1, 618, 0, 11, 8, 0.5F), 1.8F);
        zy.add(this.buildFadeOutAction(16, 1));
        zy.add(this.buildScaleAnimation(16, 2, 0.016F, 0.032F, 0.19995117F, -0.19995117F, 5));
        // Three consecutive endStep calls close the open steps before the reset group begins.
        zy.endStep();
        zy.endStep();
        zy.endStep();
        zy.beginGroup();
        // This group undoes earlier settings: fade-outs on 14 and 16 go from 1 back to 0, and 18
        // goes from visible to hidden.
        zy.add(this.buildPositionAction(0.4F, 0.0F));
        zy.add(this.buildVisibilityAction(18, false));
        zy.add(this.buildFadeOutAction(14, 0));
        zy.add(this.buildFadeOutAction(16, 0));
        zy.endStep();
        zy.beginGroup();
        zy.endStep();
        // currentAction is set before play, and play receives the builder through that field.
        this.currentAction = zy;
        SceneContext cf1 = this.context;
        zy.attachTo(cf1.timeline);
        cf1.play(this.currentAction);
        return this;
    }

    public SkillAnimation(BattleUnit sb) {
        super(sb);
    }
}
