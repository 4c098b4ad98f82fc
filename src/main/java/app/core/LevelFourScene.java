/*
 * Builds one fixed battle animation in two filled groups and a trailing empty one, then stores the
 * builder as currentAction, adds the context's actor and plays it.
 */
package app.core;

public final class LevelFourScene extends Scene {

    public LevelFourScene(BattleUnit battle) {
        super(battle);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.add(buildIconAction(1, 0.4f));

        builder.endGroup();
        builder.beginGroup();
        builder.add(buildSpawnAction((byte) 2, (short) 1423, 1, 16, 0.0f, 0.9375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1455, 2, 16, 166.66667f, 0.859375f, owner));
        builder.add(playEffect(615));
        builder.add(addControllerCopy(-1, 615, 2, 11, 8, 0.5f));

        // The controller copy with third argument 3 goes through DuelUtils.configureAnimation with
        // 0.2 instead of a plain add; the copies for 0 and 1 follow it.
        DuelUtils.configureAnimation(builder, addControllerCopy(-1, 615, 3, 11, 8, 0.5f), 0.2f);
        builder.add(addControllerCopy(-1, 615, 0, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 615, 1, 11, 8, 0.5f));
        builder.add(buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.19995117f, -0.19995117f, 4));
        // These two colour fades form a pair, 0 to 0.8125 and back to 0, with the same colour
        // argument.
        ViewUtils3.appendBlock(builder, buildColorFade(16, 0.75f, 0.0f, 0.8125f, 31764));
        builder.add(buildColorFade(16, 0.75f, 0.8125f, 0.0f, 31764));
        builder.add(buildPositionAction(0.4f, 0.0f));

        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();

        this.currentAction = builder;
        SceneContext ctx = this.context;
        builder.add(ctx.actor);
        ctx.play(this.currentAction);
        return this;
    }
}
