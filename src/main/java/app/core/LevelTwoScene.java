/*
 * Builds one fixed battle animation starting from ViewUtils3.buildFloatValue(0.6f) rather than
 * SceneBuilder21.create(): a colour rise, spawns, four strikes, effect 362 with adjusted
 * controllers and an icon action, then after add(1.2f) a group with movement, fades and the colour
 * fall, and finally an empty group. The builder is then stored as currentAction, given the actor
 * and played.
 */
package app.core;

public final class LevelTwoScene extends Scene {

    public LevelTwoScene(BattleUnit battle) {
        super(battle);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6f);
        builder.add(buildColorAction(4, 0.0f, 1.0f, 0.075f, 0));

        builder.add(buildSpawnAction((byte) 2, (short) 1439, 1, 16, 166.66667f, 0.625f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1717, 2, 16, 0.0f, 0.9375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1376, 2, 16, 1333.3334f, 0.0f, owner));

        // Each side value, 0 and 1, gets one strike at 0 and one at 640, with last arguments 320,
        // 480, 480 and 640 in order.
        builder.add(buildStrikeAction(2, 0, 0.0f, 320.0f));
        builder.add(buildStrikeAction(2, 0, 640.0f, 480.0f));
        builder.add(buildStrikeAction(2, 1, 0.0f, 480.0f));
        builder.add(buildStrikeAction(2, 1, 640.0f, 640.0f));

        // Spawns 1488 and 1700 are each queued twice, at 1333.3334 and again at 1666.6666.
        builder.add(buildSpawnAction((byte) 2, (short) 1488, 1, 16, 1333.3334f, 0.703125f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1700, 2, 16, 1333.3334f, 0.9375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1488, 1, 16, 1666.6666f, 0.703125f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1700, 2, 16, 1666.6666f, 0.9375f, owner));

        builder.add(playEffect(362));
        builder.add(addAdjustedController(362, 1, 9, 11, 0.5f, 0.0f));

        DuelUtils.configureAnimation(builder, addAdjustedController(362, 2, 9, 11, 0.5f, 0.0f), 0.6f);
        builder.add(buildIconAction(1, 0.4f));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.add(1.2f);

        builder.beginGroup();
        builder.add(buildMoveAnimation(16, 2, 0.032f, 0.032f, 0.5f, 0.0f, 4));
        builder.add(addControllerCopy(-1, 362, 0, 11, 8, 0.5f));
        builder.add(buildFadeOutAction(16, 1));
        ViewUtils3.appendBlock(builder, buildColorFade(16, 1.0f, 0.0f, 0.75f, 32767));
        builder.add(buildColorFade(16, 1.0f, 0.75f, 0.0f, 32767));
        builder.add(buildPositionAction(0.4f, 0.0f));
        // The colour falls from 1.0 back to 0 at the same 0.075 rate it rose with at the start.
        builder.add(buildColorAction(4, 1.0f, 0.0f, 0.075f, 0));
        builder.add(buildFadeOutAction(16, 0));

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
