/*
 * Builds and starts one scene animation for a battle unit. The builder gets spawn and strike
 * actions and a 0.6 value, then spawns, effect 426, its controller copies, scale and move
 * animations, then a 0.6 group and an empty group. The builder is stored as the current action,
 * attached to the context root and played.
 */
package app.core;

public final class PulseEffect2 extends Scene {

    public PulseEffect2(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 anim = SceneBuilder21.create();

        anim.beginGroup();
        anim.add(this.buildSpawnAction((byte) 2, (short) 1493, 1, 14, 0.0F, 0.625F, this.owner));
        anim.add(this.buildSpawnAction((byte) 2, (short) 1376, 1, 14, 2166.6667F, 0.0F, this.owner));
        anim.add(this.buildStrikeAction(1, 1, 1600.0F, 480.0F));
        anim.add(0.6F);
        anim.endGroup();

        anim.beginGroup();
        anim.add(this.buildSpawnAction((byte) 2, (short) 1502, 2, 16, 500.0F, 0.9375F, this.owner));
        anim.add(this.buildSpawnAction((byte) 2, (short) 1502, 2, 16, 750.0F, 0.9375F, this.owner));

        anim.add(this.playEffect(426));
        anim.add(this.addControllerCopy(-1, 426, 0, 11, 8, 0.4F));
        // Instead of being added directly, this second copy of effect 426 is passed to
        // DuelUtils.configureAnimation together with the builder and 0.4.
        DuelUtils.configureAnimation(anim, this.addControllerCopy(-1, 426, 1, 11, 8, 0.4F), 0.4F);
        anim.add(this.buildScaleAnimation(16, 2, 0.016F, 0.064F, -0.199951172F, 0.199951172F, 2));
        anim.add(this.buildMoveAnimation(16, 2, 0.016F, 0.064F, 0.0F, 0.5F, 2));
        anim.endGroup();
        anim.endGroup();
        anim.endGroup();

        anim.beginGroup();
        anim.add(0.6F);
        anim.endGroup();

        anim.beginGroup();
        anim.endGroup();

        // The builder is stored as currentAction before the host plays it, so the two refer to the
        // same builder.
        this.currentAction = anim;
        SceneContext host = this.context;
        anim.add(host.root);
        host.play(this.currentAction);
        return this;
    }
}
