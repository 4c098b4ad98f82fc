/*
 * Builds and starts a scripted scene for a battle unit: a first block of spawns, effect 293
 * copies, fades and a move, a second block resetting fades 14 and 16 and the position, then an
 * empty block. The finished builder becomes currentAction, receives the context target and is
 * played through the context.
 */
package app.core;

public final class StageBuilder6
        extends Scene {
    public StageBuilder6(BattleUnit unit) {
        super(unit);

    }

    @Override
    public Scene build() {
        SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.begin();
        builder.add(this.buildIconAction(1, 0.4f));
        builder.add(
                this.buildSpawnAction(
                        (byte) 2,
                        (short) 1421,
                        1,
                        16,
                        166.66667f,
                        0.859375f,
                        this.owner));
        builder.add(
                this.buildSpawnAction(
                        (byte) 2,
                        (short) 1575,
                        2,
                        16,
                        500.0f,
                        0.859375f,
                        this.owner));
        builder.add(
                this.buildSpawnAction(
                        (byte) 2,
                        (short) 1693,
                        1,
                        16,
                        500.0f,
                        0.9375f,
                        this.owner));
        builder.add(this.buildFadeOutAction(14, 1));
        builder.add(this.playEffect(293));
        // Four controller copies of effect 293 use indices 1, 0, 2 and 3; the first two pass 0.5
        // and the last two 0.25, and the last is passed through DuelUtils.configureAnimation with
        // 0.4.
        builder.add(this.addControllerCopy(-1, 293, 1, 11, 8, 0.5f));
        builder.add(this.addControllerCopy(-1, 293, 0, 11, 8, 0.5f));
        builder.add(this.addControllerCopy(-1, 293, 2, 11, 8, 0.25f));
        DuelUtils.configureAnimation(
                builder,
                this.addControllerCopy(
                        -1,
                        293,
                        3,
                        11,
                        8,
                        0.25f),
                0.4f);
        builder.add(this.buildFadeOutAction(16, 1));
        builder.add(
                this.buildMoveAnimation(
                        16,
                        2,
                        0.032f,
                        0.016f,
                        0.5f,
                        0.0f,
                        3));
        builder.end();
        builder.end();
        builder.end();
        builder.begin();
        // These fades pass 0 for ids 14 and 16, where the first block passed 1.
        builder.add(this.buildFadeOutAction(14, 0));
        builder.add(this.buildFadeOutAction(16, 0));
        builder.add(this.buildPositionAction(0.4f, 0.0f));
        builder.end();
        builder.begin();
        builder.end();
        // currentAction must be set before play, which is handed the same builder.
        this.currentAction = builder;
        SceneContext ctx = this.context;
        builder.add(ctx.target);
        ctx.play(this.currentAction);
        return this;
    }

}
