/*
 * Builds and starts one staged animation sequence for its BattleUnit. build() fills a fresh
 * SceneBuilder21 with actions placed between beginGroup and endGroup calls. These are icon
 * actions, a run of spawn actions, two strike actions, an effect with controller copies, a scale
 * animation, and position and fade-out actions. It then stores the builder in currentAction,
 * attaches it to the context root and plays it.
 */
package app.core;

public final class StageBuilder9 extends Scene {
    public StageBuilder9(BattleUnit component) {
        super(component);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.add(buildIconAction(0, 0.4f));
        builder.endGroup();
        builder.beginGroup();
        builder.add(buildSpawnAction((byte) 2, (short) 1434, 1, 14, 0.0f, 0.9375f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1425, 2, 14, 0.0f, 0.78125f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1376, 2, 14, 833.3333f, 0.0f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1416, 2, 16, 916.6667f, 0.9375f, this.owner));
        builder.add(buildStrikeAction(2, 0, 480.0f, 800.0f));
        builder.add(buildStrikeAction(2, 1, 1600.0f, 800.0f));
        builder.add(buildSpawnAction((byte) 2, (short) 1475, 1, 16, 1716.6666f, 0.9921875f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1488, 2, 16, 1716.6666f, 0.703125f, this.owner));
        builder.append(playEffect(413));
        builder.add(addControllerCopy(-1, 413, 3, 9, 8, 0.0f));
        // configureAnimation receives the builder together with the adjusted controller, instead
        // of the controller going through builder.add.
        DuelUtils.configureAnimation(builder, addAdjustedController(413, 2, 9, 11, 0.5f, 0.0f), 1.6f);
        builder.add(buildIconAction(1, 0.3f));
        builder.add(buildFadeOutAction(16, 1));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.add(1.84f);
        builder.beginGroup();
        builder.add(addControllerCopy(-1, 413, 1, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 413, 0, 11, 8, 0.5f));
        builder.add(buildScaleAnimation(16, 2, 0.0f, 0.064f, 0.19995117f, -0.19995117f, 3));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.add(buildPositionAction(0.4f, 0.0f));
        builder.add(buildFadeOutAction(16, 0));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        // currentAction is assigned before attachTo and play, and play is handed that field, so
        // the stored sequence is the one that runs.
        this.currentAction = builder;
        builder.attachTo(this.context.root);
        this.context.play(this.currentAction);
        return this;
    }
}
