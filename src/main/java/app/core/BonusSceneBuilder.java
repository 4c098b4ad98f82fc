/*
 * Builds two scripted sequences for one scene. asSelf plays a short one: a single spawn, then a
 * 0.6f delay. build plays a longer one: spawns and effect 456 with controller copies, then a pause
 * and a 0.68f delay, then icon, position and tint steps. Both start from
 * ViewUtils3.buildFloatValue(0.6f) and end the same way, storing the builder as currentAction,
 * attaching it to the context root and playing it.
 */
package app.core;

public final class BonusSceneBuilder extends Scene {

    @Override
    public final Scene asSelf() {
        SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6f);

        builder.add(buildSpawnAction((byte)2, (short)1421, 1, 14, 0.0f, 0.8984375f, owner));
        builder.end();

        builder.begin();
        builder.delay(0.6f);
        builder.end();
        builder.begin();
        builder.end();
        this.currentAction = builder;
        SceneContext host = this.context;
        builder.attach(host.root);
        host.play(this.currentAction);
        return this;
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6f);

        builder.add(buildSpawnAction((byte)2, (short)1452, 1, 14, 0.0f, 0.8984375f, owner));
        builder.add(buildSpawnAction((byte)2, (short)1510, 1, 16, 666.6667f, 0.8984375f, owner));
        builder.add(buildSpawnAction((byte)2, (short)1420, 1, 16, 1000.0f, 0.8984375f, owner));
        builder.add(buildSpawnAction((byte)2, (short)1543, 2, 2, 1166.6666f, 0.8984375f, owner));
        builder.addParallel(playEffect(456));

        builder.add(addControllerCopy(-1, 456, 0, 9, 8, 0.25f));
        builder.add(addControllerCopy(-1, 456, 2, 9, 8, 0.25f));
        // Copies use indexes 0, 2 and 3; the last goes through DuelUtils.configureAnimation with
        // 0.12f instead of add.
        DuelUtils.configureAnimation(builder, addControllerCopy(-1, 456, 3, 9, 8, 0.25f), 0.12f);
        builder.add(buildTintAction(14, 3));
        builder.end();

        builder.end();
        builder.pause();
        builder.delay(0.68f);
        builder.begin();
        builder.add(buildIconAction(1, 0.4f));
        // The two adjusted controllers swap their third and fourth arguments (9, 11 then 11, 9),
        // use 240.0f and 168.0f, and each is drawn with its own scale factor.
        ConversionUtils.drawPairScaled(builder, addAdjustedController(456, 1, 9, 11, 0.25f, 240.0f), 1.06f);
        builder.add(buildPositionAction(0.4f, 0.0f));
        ConversionUtils.drawPairScaled(builder, addAdjustedController(456, 1, 11, 9, 0.25f, 168.0f), 1.38f);
        builder.add(buildTintAction(14, 4));
        builder.end();

        builder.end();
        builder.end();
        builder.begin();
        builder.end();
        this.currentAction = builder;
        SceneContext host = this.context;
        builder.attach(host.root);
        host.play(this.currentAction);
        return this;
    }

    public BonusSceneBuilder(BattleUnit unit) {
        super(unit);
    }
}
