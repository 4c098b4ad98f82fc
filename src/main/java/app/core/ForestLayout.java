/*
 * Builds and starts a scene for the owning unit around effect 190. The builder comes from
 * ViewUtils3.buildFloatValue with 0.6f and opens with a spawn and a parallel section before the
 * main group of controllers, spawns, a fade-out and a scale animation. A position action and a
 * fade-out follow, then an empty group; the builder becomes currentAction, receives the context's
 * sceneRoot and is played, and build returns this.
 */
package app.core;

public final class ForestLayout extends Scene {
    public ForestLayout(BattleUnit ownerUnit) {
        super(ownerUnit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6f);
        builder.addAction(buildSpawnAction((byte) 2, (short) 1421, 1, 14, 0.0f, 0.8984375f, owner));
        builder.beginParallel();
        builder.add(0.12f);
        builder.beginGroup();
        builder.add(playEffect(190));
        // The adjusted controllers for 2 and 3 share the 0.5f and 120.0f values and come right
        // after effect 190 is added.
        builder.addAction(addAdjustedController(190, 2, 9, 11, 0.5f, 120.0f));
        builder.addAction(addAdjustedController(190, 3, 9, 11, 0.5f, 120.0f));
        builder.addAction(buildSpawnAction((byte) 2, (short) 1446, 1, 16, 0.0f, 0.8984375f, owner));
        ConversionUtils.drawPairScaled(builder, buildSpawnAction((byte) 2, (short) 1447, 2, 16, 0.0f, 0.78125f, owner), 0.72f);
        builder.addAction(buildIconAction(1, 0.4f));
        // Controller copies for 0 and 1 alternate three times; the copies for 1 go through
        // drawPairScaled with 0.92f and then 1.12f, and the last round uses plain addAction.
        builder.addAction(addControllerCopy(-1, 190, 0, 11, 8, 0.5f));
        ConversionUtils.drawPairScaled(builder, addControllerCopy(-1, 190, 1, 11, 8, 0.5f), 0.92f);
        builder.addAction(addControllerCopy(-1, 190, 0, 11, 8, 0.5f));
        ConversionUtils.drawPairScaled(builder, addControllerCopy(-1, 190, 1, 11, 8, 0.5f), 1.12f);
        builder.addAction(addControllerCopy(-1, 190, 0, 11, 8, 0.5f));
        builder.addAction(addControllerCopy(-1, 190, 1, 11, 8, 0.5f));
        builder.addAction(buildFadeOutAction(16, 1));
        builder.addAction(buildScaleAnimation(16, 2, 0.0f, 0.032f, 0.100097656f, -0.100097656f, 3));
        builder.addAction(buildSpawnAction((byte) 2, (short) 1446, 1, 16, 83.333336f, 0.703125f, owner));
        builder.addAction(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 83.333336f, 0.9375f, owner));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.addAction(buildPositionAction(0.4f, 0.0f));
        builder.addAction(buildFadeOutAction(16, 0));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        currentAction = builder;
        SceneContext host = this.context;
        builder.add(host.sceneRoot);
        host.play(currentAction);
        return this;
    }
}
