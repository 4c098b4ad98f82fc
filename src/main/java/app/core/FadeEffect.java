/*
 * Builds and starts one scene animation for a battle unit. A single builder collects successive
 * groups: scale and spawn actions, an icon action, effect 382 with a fade-out, two controller
 * copies and more scale and spawn actions, then a fade-out and position group and an empty group.
 * The finished builder is stored as the current action, attached to the context root and played.
 */
package app.core;

public final class FadeEffect extends Scene {

    public FadeEffect(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        // The builder comes from ViewUtils3.buildFloatValue(0.6F) rather than
        // SceneBuilder21.create(), so the first endGroup below has no matching beginGroup in this
        // method.
        SceneBuilder21 anim = ViewUtils3.buildFloatValue(0.6F);
        anim.add(this.buildScaleAnimation(14, 2, 0.032F, 0.064F, 0.199951172F, -0.199951172F, 2));
        anim.add(this.buildSpawnAction((byte) 2, (short) 1489, 1, 14, 0.0F, 0.8984375F, this.owner));
        anim.add(this.buildSpawnAction((byte) 2, (short) 1490, 2, 14, 0.0F, 0.46875F, this.owner));
        anim.endGroup();

        anim.beginGroup();
        anim.add(this.buildIconAction(1, 0.4F));
        anim.endGroup();

        anim.beginGroup();
        anim.add(this.playEffect(382));
        anim.add(this.buildFadeOutAction(16, 1));
        anim.add(this.addControllerCopy(-1, 382, 0, 11, 8, 0.5F));
        anim.add(this.addControllerCopy(-1, 382, 1, 11, 8, 0.5F));
        anim.add(this.buildScaleAnimation(16, 2, 0.032F, 0.064F, -0.199951172F, 0.199951172F, 1));
        anim.add(this.buildSpawnAction((byte) 2, (short) 1420, 1, 16, 0.0F, 0.9375F, this.owner));
        anim.endGroup();

        anim.beginGroup();
        anim.add(this.buildFadeOutAction(16, 0));
        anim.add(this.buildPositionAction(0.4F, 0.0F));
        anim.endGroup();

        anim.beginGroup();
        anim.endGroup();

        // The builder is stored before it is played, so currentAction refers to what the host
        // plays.
        this.currentAction = anim;
        SceneContext host = this.context;
        anim.add(host.root);
        host.play(this.currentAction);
        return this;
    }
}
