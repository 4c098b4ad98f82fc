/*
 * Builds and starts a scene of four groups for the owning BattleUnit. The first group holds an
 * icon step and a visibility step. The second holds two spawned sprites, effect 3525 with five
 * controller copies, and move, scale and fade animations. The third holds a fade, a position step
 * and a hide step, and the fourth is empty. The finished builder becomes the scene's current
 * action, is attached to the context root and is played.
 */
package app.core;

public final class HudLayoutBuilder extends Scene {

    public HudLayoutBuilder(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.add(buildIconAction(3, 0.4f));
        builder.add(buildVisibilityAction(18, true));
        builder.endGroup();
        builder.beginGroup();
        builder.add(buildSpawnAction((byte) 2, (short) 1438, 1, 16, 0.0f, 0.9921875f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1475, 2, 16, 250.0f, 0.9375f, this.owner));
        builder.add(playEffect(3525));
        // These five copies differ only in their third argument, 0 to 4; every other argument is
        // shared.
        builder.add(addControllerCopy(-1, 3525, 0, 3, 8, 0.25f));
        builder.add(addControllerCopy(-1, 3525, 1, 3, 8, 0.25f));
        builder.add(addControllerCopy(-1, 3525, 2, 3, 8, 0.25f));
        builder.add(addControllerCopy(-1, 3525, 3, 3, 8, 0.25f));
        builder.add(addControllerCopy(-1, 3525, 4, 3, 8, 0.25f));
        builder.add(buildMoveAnimation(16, 2, 0.0f, 0.032f, 1.0f, 0.0f, 12));
        builder.add(buildScaleAnimation(16, 2, 0.0f, 0.064f, 0.30004883f, -0.30004883f, 1));
        builder.add(buildFadeOutAction(16, 1));
        builder.endGroup();
        builder.beginGroup();
        builder.add(buildFadeOutAction(16, 0));
        builder.add(buildPositionAction(0.4f, 0.0f));
        builder.add(buildVisibilityAction(18, false));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        // play receives this field, so currentAction must be set before the call below.
        this.currentAction = builder;
        SceneContext context = this.context;
        builder.attach(context.root);
        context.play(this.currentAction);
        return this;
    }

}
