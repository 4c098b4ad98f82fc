/*
 * Builds a timed scene script as a chain of actions added to a SceneBuilder21, closing nested
 * groups with endGroup, and then plays it at once. The builder is kept as the scene's current
 * action, receives the context's layer, and is handed to the scene context to play.
 */
package app.core;

public final class SceneLayoutBuilder extends Scene {
    public SceneLayoutBuilder(BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.endGroup();
        builder.add(buildIconAction(0, 0.4f));
        builder.add(buildFadeOutAction(14, 1));
        builder.setEffect(playEffect(524));
        // Five controller copies that differ only in the third argument, added in the order 2, 3,
        // 4, 0, 1.
        builder.add(addControllerCopy(-1, 524, 2, 9, 8, 0.5f));
        builder.add(addControllerCopy(-1, 524, 3, 9, 8, 0.5f));
        builder.add(addControllerCopy(-1, 524, 4, 9, 8, 0.5f));
        builder.add(addControllerCopy(-1, 524, 0, 9, 8, 0.5f));
        builder.add(addControllerCopy(-1, 524, 1, 9, 8, 0.5f));
        builder.add(buildColorAction(4, 0.0f, 0.75f, 0.05f, 0));
        builder.add(buildSpawnAction((byte) 2, (short) 1497, 1, 14, 666.6667f, 0.78125f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 2000.0f, 0.0f, owner));
        builder.add(buildStrikeAction(1, 0, 0.0f, 1280.0f));
        builder.add(buildSpawnAction((byte) 2, (short) 1458, 2, 14, 1166.6666f, 0.8984375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1458, 2, 14, 1500.0f, 0.8984375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1683, 1, 14, 2166.6667f, 0.8984375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1682, 2, 14, 2166.6667f, 0.8984375f, owner));
        // This spawn goes through drawPairScaled with a factor of 3 rather than through add.
        ConversionUtils.drawPairScaled(builder, buildSpawnAction((byte) 2, (short) 1458, 2, 16, 2916.6667f, 0.8984375f, owner), 3.0f);
        builder.add(buildIconAction(1, 0.4f));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        // The delay comes after three group closings and before one more, so it separates the
        // first part of the script from the part that follows.
        builder.delay(3.4f);
        builder.endGroup();
        builder.add(addControllerCopy(-1, 524, 5, 11, 8, 0.5f));
        builder.add(buildColorFade(16, 0.5f, 0.0f, 0.75f, 1023));
        ViewUtils3.appendBlock(builder, buildMoveAnimation(16, 2, 0.032f, 0.016f, 0.30004883f, 0.0f, 8));
        builder.add(buildColorFade(16, 0.5f, 0.75f, 0.0f, 1023));
        builder.add(buildColorAction(4, 0.75f, 0.0f, 0.05f, 0));
        builder.add(buildPositionAction(0.4f, 0.0f));
        builder.add(buildFadeOutAction(14, 0));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        // The builder is stored before the layer is added; it is the same object, so currentAction
        // also holds the layer when play receives it.
        this.currentAction = builder;
        SceneContext sceneContext = this.context;
        builder.add(sceneContext.layer);
        sceneContext.play(this.currentAction);
        // Returns the scene itself rather than the builder, so calls can be chained on the scene.
        return this;
    }
}
