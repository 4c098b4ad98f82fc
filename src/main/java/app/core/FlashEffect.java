/*
 * Builds and plays a short effect-170 scene for owner, one segment per push and pop, then stores
 * it in currentAction, adds context.surface and calls context.play.
 */
package app.core;

public final class FlashEffect extends Scene {
    public FlashEffect(final BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        final SceneBuilder21 action = SceneBuilder21.create();
        action.push();
        action.add(this.buildIconAction(1, 0.4f));
        action.pop();
        action.push();
        action.add(this.playEffect(170));
        // buildFadeOutAction(16, 1) here is paired with buildFadeOutAction(16, 0) in a later
        // segment; the three controller copies after it differ only in their third argument, 0, 1
        // and 2.
        action.add(this.buildFadeOutAction(16, 1));
        action.add(this.addControllerCopy(-1, 170, 0, 11, 8, 0.5f));
        action.add(this.addControllerCopy(-1, 170, 1, 11, 8, 0.5f));
        action.add(this.addControllerCopy(-1, 170, 2, 11, 8, 0.5f));
        action.add(this.buildScaleAnimation(16, 2, 0.0f, 0.032f, 0.100097656f, 0.30004883f, 1));
        action.add(this.buildSpawnAction((byte) 2, (short) 1423, 1, 16, 83.333336f, 0.9375f, this.owner));
        action.pop();
        action.push();
        action.add(this.buildFadeOutAction(16, 0));
        action.pop();
        action.push();
        action.add(this.buildPositionAction(0.4f, 0.0f));
        action.pop();
        action.push();
        action.pop();
        this.currentAction = action;
        action.add(this.context.surface);
        this.context.play(this.currentAction);
        return this;
    }
}
