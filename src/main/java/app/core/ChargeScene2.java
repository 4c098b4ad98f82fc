/*
 * Builds and starts a single effect animation for effect 264 on a builder made by
 * ViewUtils3.buildFloatValue(0.6f). The builder receives spawn, fade, icon, scale,
 * controller-copy, strike and position actions in order, then is handed to the scene context to
 * play.
 */
package app.core;

/**
 * Effect scene for effect 264, built on a 0.6 builder; it stood beside ChargeScene under the same
 * name.
 */
public final class ChargeScene2 extends Scene {

    public ChargeScene2(BattleUnit owner) {
        super(owner);
    }

    /**
     * Builds the animation sequence and starts it on the scene context.
     */
    @Override
    public final Scene build() {
        SceneBuilder21 yi = ViewUtils3.buildFloatValue(0.6f);
        yi.add(playEffect(264));

        yi.append(addAdjustedController(264, 0, 9, 11, 0.5f, 0.0f));

        yi.append(buildSpawnAction((byte) 2, (short) 1455, 1, 16, 0.0f, 0.9375f, this.owner));

        // This spawn goes through DuelUtils.configureAnimation with 0.6f instead of a plain
        // append, so the helper decides how it is attached to the builder.
        DuelUtils.configureAnimation(yi, buildSpawnAction((byte) 2, (short) 1450, 2, 16, 0.0f, 0.15625f, this.owner), 0.6f);

        yi.append(buildFadeOutAction(16, 1));

        yi.append(buildIconAction(1, 0.4f));
        yi.append(buildScaleAnimation(16, 2, 0.016f, 0.016f, 0.020019531f, -0.020019531f, 6));

        // The three controller copies of effect 264 differ only in their third argument, 2, 3 and
        // 4.
        yi.append(addControllerCopy(-1, 264, 2, 11, 8, 0.5f));
        yi.append(addControllerCopy(-1, 264, 3, 11, 8, 0.5f));
        yi.append(addControllerCopy(-1, 264, 4, 11, 8, 0.5f));

        yi.append(buildSpawnAction((byte) 2, (short) 1461, 2, 16, 0.0f, 0.9375f, this.owner));
        yi.append(buildSpawnAction((byte) 2, (short) 1462, 1, 16, 166.66667f, 0.859375f, this.owner));

        ViewUtils3.appendBlock(yi, buildStrikeAction(1, 0, 80.0f, 320.0f));

        yi.append(buildPositionAction(0.4f, 0.0f));
        yi.append(buildFadeOutAction(16, 0));

        yi.endBlock();
        yi.beginGroup();
        yi.endBlock();

        // The builder is stored as currentAction before the context target is added and play runs,
        // so the scene keeps the same builder that the context plays.
        this.currentAction = yi;
        SceneContext ctx = this.context;
        yi.add(ctx.target);
        ctx.play(this.currentAction);
        return this;
    }
}
