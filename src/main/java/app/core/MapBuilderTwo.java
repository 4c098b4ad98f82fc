/*
 * Builds and plays one scene for its owner unit. It starts from a builder prepared by
 * ViewUtils3.buildFloatValue(0.6f), not a fresh one. It adds fades, spawns, effect 192 with its
 * controllers and an animated spawn, then a delayed sequence with controller copies and a move
 * animation. A closing group reverses the fades and sets position. Like the other scene builders,
 * it stores the builder, appends the context's target and plays it.
 */
package app.core;

public final class MapBuilderTwo extends Scene {

    public MapBuilderTwo(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6f);
        // Flags 14 and 16 get 1 here; the closing group sets both back to 0 in reverse order.
        builder.add(buildFadeOutAction(14, 1));
        builder.add(buildFadeOutAction(16, 1));
        builder.add(buildSpawnAction((byte) 2, (short) 1421, 1, 16, 166.66667f, 0.8984375f, owner));
        builder.addEffect(playEffect(192));
        builder.add(addAdjustedController(192, 2, 9, 11, 0.5f, 240.0f));
        builder.add(buildSpawnAction((byte) 2, (short) 1424, 1, 16, 500.0f, 0.546875f, owner));
        // This spawn goes through DuelUtils.configureAnimation with 0.2 rather than being added
        // directly.
        DuelUtils.configureAnimation(builder, buildSpawnAction((byte) 2, (short) 1904, 2, 16, 500.0f, 0.9921875f, owner), 0.2f);
        builder.add(buildIconAction(1, 0.4f));
        // No beginGroup precedes these calls in this method, so they close levels already open in
        // the builder from buildFloatValue; changing its nesting breaks this balance.
        builder.endGroup();
        builder.endGroup();
        builder.beginSequence();
        // The 0.4 value is the first entry in the sequence, placed ahead of the controller group.
        builder.add(0.4f);
        builder.beginGroup();
        builder.add(addControllerCopy(-1, 192, 0, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 192, 1, 11, 8, 0.5f));
        builder.add(buildMoveAnimation(16, 2, 0.032f, 0.016f, 0.30004883f, 0.0f, 3));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.add(buildFadeOutAction(16, 0));
        builder.add(buildFadeOutAction(14, 0));
        builder.add(buildPositionAction(0.25f, 0.0f));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        currentAction = builder;
        SceneContext context = this.context;
        builder.add(context.target);
        context.play(currentAction);
        return this;
    }
}
