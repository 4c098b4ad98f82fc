/*
 * Builds the impact effect around effect 0x1c0 as grouped timeline actions and starts it playing.
 * The builder comes from buildFloatValue(0.6f); groups follow for spawn, scale and controller,
 * then icon and spawns, then position and fade.
 */
package app.core;

/**
 * Effect scene assembled from a fixed sequence of builder actions.
 */
public final class ImpactScene extends Scene {

    public ImpactScene(BattleUnit owner) {
        super(owner);
    }

    @Override
    public Scene build() {
        SceneBuilder21 b = ViewUtils3.buildFloatValue(0.6f);

        b.add(buildSpawnAction((byte) 2, (short) 1964, 1, 14, 0f, 0.8984375f, owner));
        b.add(buildScaleAnimation(14, 2, 0.016f, 0.128f, -0.19995117f, 0.19995117f, 1));

        b.add(playEffect(0x1c0));
        b.add(addAdjustedController(0x1c0, 0, 9, 0xb, 0.5f, 0f));

        b.add(buildFadeOutAction(16, 1));
        b.endGroup();
        b.beginGroup();
        b.add(buildIconAction(1, 0.4f));

        b.add(addControllerCopy(-1, 0x1c0, 1, 0xb, 8, 0.5f));
        // Its last two floats are swapped from the first scale animation, running from 0.19995117f
        // to -0.19995117f.
        b.add(buildScaleAnimation(16, 2, 0.016f, 0.048f, 0.19995117f, -0.19995117f, 1));

        b.add(buildSpawnAction((byte) 2, (short) 1461, 2, 16, 0f, 0.9375f, owner));
        b.add(buildSpawnAction((byte) 2, (short) 1461, 1, 16, 133.33333f, 0.625f, owner));
        b.endGroup();
        b.beginGroup();

        b.add(buildPositionAction(0.4f, 0f));
        b.add(buildFadeOutAction(16, 0));
        b.endGroup();
        b.beginGroup();
        b.endGroup();
        // Stored before attaching, so the returned scene is already playing.
        currentAction = b;
        b.attachTo(context.timeline);
        context.play(currentAction);
        return this;
    }
}
