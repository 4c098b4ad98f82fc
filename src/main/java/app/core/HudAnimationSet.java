/*
 * Builds a fixed animation with SceneBuilder21 in four groups. An icon action comes first. Next
 * come scale animations, effect 182, fades, two controller copies and two spawn actions. Then a
 * position action and a fade, and last an empty group. The finished builder becomes currentAction,
 * is attached to the context's anchor and is played, and build returns this scene.
 */
package app.core;

public final class HudAnimationSet extends Scene {

    public HudAnimationSet(BattleUnit context) {
        super(context);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 root = SceneBuilder21.create();

        root.beginGroup();
        root.add(buildIconAction(1, 0.4f));
        root.endGroup();

        root.beginGroup();
        root.add(buildScaleAnimation(14, 2, 0.016f, 0.064f, 0.30004883f, -0.30004883f, 3));
        root.addEffect(playEffect(182));
        root.add(buildFadeOutAction(14, 1));

        root.add(addControllerCopy(-1, 182, 0, 11, 8, 0.5f));
        root.add(addControllerCopy(-1, 182, 1, 11, 8, 0.5f));

        root.add(buildScaleAnimation(16, 2, 0.016f, 0.064f, -0.39990234f, 0.5f, 3));

        // The two spawn actions differ only in their third argument (1 versus 2) and a float
        // argument (0 versus 250); both are bound to this.owner.
        root.add(buildSpawnAction((byte) 2, (short) 1441, 1, 16, 0.0f, 0.9765625f, this.owner));
        root.add(buildSpawnAction((byte) 2, (short) 1441, 2, 16, 250.0f, 0.9765625f, this.owner));
        root.endGroup();

        root.beginGroup();
        root.add(buildPositionAction(0.4f, 0.0f));
        root.add(buildFadeOutAction(14, 0));
        root.endGroup();

        root.beginGroup();
        root.endGroup();

        // currentAction is set before play so the scene holds the same builder that the context is
        // playing.
        this.currentAction = root;
        root.attachTo(this.context.anchor);
        this.context.play(this.currentAction);
        return this;
    }
}
