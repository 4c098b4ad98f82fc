/*
 * Builds one action sequence from a builder seeded by ViewUtils3.buildFloatValue with 0.6, adds
 * spawns, a strike and several controllers for effect 356, then stores, attaches and plays it in
 * the same order as ScenePresetA. Unlike ScenePresetA, no beginGroup call precedes the first
 * actions here.
 */
package app.core;

public final class ScenePresetB2 extends Scene {
    public ScenePresetB2(BattleUnit gameContext) {
        super(gameContext);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 buildFloatValue = ViewUtils3.buildFloatValue(0.6f);
        buildFloatValue.add(buildSpawnAction((byte) 2, (short) 1475, 1, 16, 0.0f, 0.859375f, this.owner));
        buildFloatValue.add(buildSpawnAction((byte) 2, (short) 1407, 2, 16, 0.0f, 0.859375f, this.owner));
        buildFloatValue.add(buildSpawnAction((byte) 2, (short) 1376, 2, 16, 666.6667f, 0.0f, this.owner));
        buildFloatValue.add(buildStrikeAction(2, 1, 320.0f, 320.0f));
        buildFloatValue.add(playEffect(356));
        // addAdjustedController and the controller copies below all refer to effect 356, played on
        // the line above.
        buildFloatValue.add(addAdjustedController(356, 0, 9, 11, 0.5f, 0.0f));
        DuelUtils.configureAnimation(buildFloatValue, addControllerCopy(-1, 356, 1, 9, 8, 0.5f), 0.4f);
        buildFloatValue.add(buildIconAction(1, 0.4f));
        buildFloatValue.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 0.0f, 0.9375f, this.owner));
        buildFloatValue.add(buildSpawnAction((byte) 2, (short) 1475, 1, 16, 0.0f, 0.78125f, this.owner));
        buildFloatValue.add(buildFadeOutAction(16, 1));
        buildFloatValue.add(addControllerCopy(-1, 356, 2, 11, 8, 0.5f));
        // The scale animation reaches the builder through appendBlock rather than add.
        ViewUtils3.appendBlock(buildFloatValue, buildScaleAnimation(16, 2, 0.016f, 0.064f, -0.19995117f, 0.19995117f, 1));
        buildFloatValue.add(buildPositionAction(0.4f, 0.0f));
        buildFloatValue.add(buildFadeOutAction(16, 0));
        // Closes the open group and appends an empty one before the sequence is stored and played.
        buildFloatValue.endGroup();
        buildFloatValue.beginGroup();
        buildFloatValue.endGroup();
        this.currentAction = buildFloatValue;
        buildFloatValue.attach(this.context.stage);
        this.context.play(this.currentAction);
        return this;
    }
}
