/*
 * Builds and starts a one-off battle animation: an icon action, then a grouped run of custom
 * effect 1036, four spawns for the owner and two strikes, then a position action, with speed set
 * to 1.35 before it. The sequence is stored as currentAction, attached to the context root and
 * played, and build returns this scene.
 */
package app.core;

public final class IntroStageState extends Scene {

    public IntroStageState(BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public Scene build() {
        SceneBuilder21 animator = SceneBuilder21.create();
        animator.add(this.buildIconAction(0, 0.4F));
        animator.beginGroup();

        animator.add(this.loadCustomEffect("1036"));

        animator.add(this.buildSpawnAction((byte) 10, (short) 8, 2, 14, 700.0F, 0.8F, this.owner));

        animator.add(this.buildSpawnAction((byte) 2, (short) 1474, 1, 14, 0.0F, 0.9375F, this.owner));

        animator.add(this.buildSpawnAction((byte) 2, (short) 1418, 3, 14, 0.0F, 0.859375F, this.owner));

        animator.add(this.buildStrikeAction(1, 0, 0.0F, 800.0F));
        animator.add(this.buildStrikeAction(3, 0, 0.0F, 800.0F));

        animator.add(this.buildSpawnAction((byte) 2, (short) 1376, 3, 14, 1000.0F, 0.0F, this.owner));

        animator.endGroup();
        animator.setSpeed(1.35F);
        animator.add(this.buildPositionAction(0.4F, 0.0F));
        this.currentAction = animator;
        animator.attachTo(this.context.root);
        this.context.play(this.currentAction);
        return this;
    }
}
