/*
 * Builds and starts one fixed battle animation: a SceneBuilder21 is filled with effect,
 * controller, spawn, icon, scale, position and fade actions in groups, then stored as
 * currentAction, given the context's actor and played through the SceneContext. build returns this
 * scene, so a caller can keep using it directly.
 */
package app.core;

public final class LevelFiveScene extends Scene {

    public LevelFiveScene(BattleUnit battle) {
        super(battle);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.add(playEffect(343));
        builder.add(addControllerCopy(-1, 343, 0, 11, 8, 0.5f));
        // The spawn actions are listed in time order: 0, 833.3333 twice, 1833.3334 and 2000.
        builder.add(buildSpawnAction((byte) 2, (short) 1358, 1, 14, 0.0f, 0.859375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1471, 2, 16, 833.3333f, 0.859375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1447, 1, 16, 833.3333f, 0.625f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1473, 2, 16, 1833.3334f, 0.9375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1478, 1, 16, 2000.0f, 0.78125f, owner));
        builder.add(buildIconAction(1, 0.4f));

        DuelUtils.configureAnimation(builder, addAdjustedController(343, 1, 11, 9, 0.5f, 0.0f), 1.2f);
        builder.add(buildIconAction(0, 0.4f));
        builder.add(buildFadeOutAction(16, 1));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.add(1.6f);

        builder.beginGroup();
        builder.add(addControllerCopy(-1, 343, 2, 9, 8, 0.5f));
        ViewUtils3.appendBlock(builder, buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.19995117f, -0.19995117f, 1));
        builder.add(buildPositionAction(0.4f, 0.0f));
        builder.add(buildFadeOutAction(16, 0));

        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();

        // currentAction is set before play because play is handed this field; the actor is added
        // last, after every action.
        this.currentAction = builder;
        SceneContext ctx = this.context;
        builder.add(ctx.actor);
        ctx.play(this.currentAction);
        return this;
    }
}
