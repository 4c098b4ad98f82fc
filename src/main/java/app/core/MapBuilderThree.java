/*
 * Builds and plays one scene for its owner unit. A group holding only the icon comes first. Next
 * come spawns, effect 329 with controller copies for indices 0 through 3, a fade-out and a
 * symmetric scale animation, then a closing group with position and fade. The builder becomes
 * currentAction, gets the context's target appended, and is played.
 */
package app.core;

public final class MapBuilderThree extends Scene {

    public MapBuilderThree(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 spec = SceneBuilder21.create();
        spec.beginGroup();
        // The icon duration 0.4 matches the position action in the closing group.
        spec.add(buildIconAction(1, 0.4f));
        spec.endGroup();
        spec.beginGroup();
        spec.add(buildSpawnAction((byte) 2, (short) 1725, 2, 16, 100.0f, 0.859375f, owner));
        spec.add(buildSpawnAction((byte) 2, (short) 1420, 1, 16, 166.66667f, 0.46875f, owner));
        spec.addEffect(playEffect(329));
        spec.add(addControllerCopy(-1, 329, 0, 11, 8, 0.5f));
        spec.add(addControllerCopy(-1, 329, 1, 11, 8, 0.5f));
        spec.add(addControllerCopy(-1, 329, 2, 11, 8, 0.5f));
        spec.add(addControllerCopy(-1, 329, 3, 11, 8, 0.5f));
        spec.add(buildFadeOutAction(16, 1));
        // Offsets are plus and minus 0.19995117, and both sizes are half the values MapBuilderOne
        // uses.
        spec.add(buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.19995117f, -0.19995117f, 1));
        spec.endGroup();
        spec.beginGroup();
        spec.add(buildPositionAction(0.4f, 0.0f));
        spec.add(buildFadeOutAction(16, 0));
        spec.endGroup();
        spec.beginGroup();
        spec.endGroup();
        currentAction = spec;
        SceneContext context = this.context;
        // Target is appended after all groups, then the stored builder is played.
        spec.add(context.target);
        context.play(currentAction);
        return this;
    }
}
