/*
 * Builds a scripted animation for the owning BattleUnit out of three steps and starts it on the
 * scene context. The first step removes, loops and recolors. The second spawns two units, strikes,
 * then shows, fades, scales and moves actor 18 before restoring colors and loops and hiding the
 * actor again. The third step is empty.
 */
package app.core;

public final class LevelScene6 extends Scene {
    public LevelScene6(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 scene21;
        // The same actor index ties the visibility, fade, scale and move actions in the second
        // step to one actor.
        final byte actorIndex = 18;

        scene21 = SceneBuilder21.create();

        scene21.beginGroup();
        scene21.addAction(buildRemoveAction(41));
        scene21.addAction(buildLoopAction(2, true));
        scene21.add(buildColorAction(4, 0.f, 0.9375f, 0.05f, 0));
        scene21.endStep();

        scene21.beginGroup();

        // Loops 0 and 1 are turned off here and back on near the end of this step, bracketing the
        // effects in between.
        scene21.addAction(buildLoopAction(0, false));
        scene21.addAction(buildLoopAction(1, false));
        scene21.add(buildSpawnAction((byte) 2, (short) 1884, 1, 2, 0.f, 0.546875f, owner));
        scene21.add(buildStrikeAction(1, 1, 1280.f, 480.f));
        scene21.add(buildSpawnAction((byte) 2, (short) 1455, 2, 2, 0.f, 0.78125f, owner));
        scene21.add(buildColorAction(3, 0.9375f, 0.f, 0.05f, 0));
        scene21.addAction(buildVisibilityAction(actorIndex, true));
        scene21.add(buildSpawnEffectAction(1, 0, -24, 1.28f));
        scene21.add(buildFadeOutAction(actorIndex, 1));

        scene21.add(buildScaleAnimation(actorIndex, 2, 0.f, 0.016f, -1.f, -1.f, 40));
        // The move animation goes through ConversionUtils.drawPair rather than add, right after
        // the scale animation.
        ConversionUtils.drawPair(scene21, buildMoveAnimation(actorIndex, 2, 0.f, 0.96f, 0.5f, 0.f, 1));

        scene21.add(buildColorAction(3, 0.f, 0.9375f, 0.05f, 0));
        scene21.add(buildColorAction(2, 0.9375f, 0.f, 0.05f, 0));
        scene21.addAction(buildLoopAction(0, true));
        scene21.addAction(buildLoopAction(1, true));
        scene21.add(buildFadeOutAction(actorIndex, 0));
        scene21.addAction(buildVisibilityAction(actorIndex, false));
        scene21.endStep();

        scene21.beginGroup();
        scene21.endStep();

        // currentAction must be set before play, since play is given this.currentAction rather
        // than the local builder.
        this.currentAction = scene21;

        final SceneContext localContext = this.context;
        scene21.attach(localContext.stage);
        localContext.play(this.currentAction);

        return this;
    }
}
