/*
 * Builds and starts a one-shot scene. build fills a SceneBuilder21 with four action groups, stores
 * it as currentAction, adds the context options to it, hands it to the context to play and returns
 * this scene. The second group does most of the work: it pairs effect 162 with two controller
 * copies, a fade, a scale and two spawn actions tied to the owner.
 */
package app.core;

public final class AnimationBuilder2 extends Scene {
    @Override
    public final Scene build() {
        SceneBuilder21 animAction = SceneBuilder21.create();
        animAction.beginGroup();
        animAction.addAction(this.buildIconAction(1, 0.4f));
        animAction.endGroup();
        animAction.beginGroup();
        animAction.add(this.playEffect(162));
        animAction.addAction(this.addControllerCopy(-1, 162, 0, 11, 8, 0.5f));
        animAction.addAction(this.addControllerCopy(-1, 162, 1, 11, 8, 0.5f));
        animAction.addAction(this.buildFadeOutAction(16, 1));
        animAction.addAction(this.buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.30004883f, -0.30004883f, 1));
        animAction.addAction(this.buildSpawnAction(
            (byte) 2, (short) 1421, 1, 16, 0.0f, 0.9765625f, this.owner));
        animAction.addAction(this.buildSpawnAction(
            (byte) 2, (short) 1420, 2, 16, 166.66667f, 0.859375f, this.owner));
        animAction.endGroup();
        animAction.beginGroup();
        animAction.addAction(this.buildPositionAction(0.4f, 0.0f));
        animAction.addAction(this.buildFadeOutAction(16, 0));
        animAction.endGroup();
        // The fourth group is opened and closed with no actions in it.
        animAction.beginGroup();
        animAction.endGroup();
        this.currentAction = animAction;
        this.currentAction.add(this.context.options);
        this.context.play(this.currentAction);
        return this;
    }

    public AnimationBuilder2(BattleUnit owner) {
        super(owner);
    }
}
