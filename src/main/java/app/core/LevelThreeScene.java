/*
 * Builds one fixed battle animation: a lead-in with add(0.6f) and a colour rise to 0.75, a group
 * with effect 3109, its adjusted controller and spawns, a group with a controller copy, two
 * spawns, a strike and a fade, and a final part that brings the colour back and flushes a scale
 * animation through ConversionUtils. The builder is then stored as currentAction, given the actor
 * and played.
 */
package app.core;

public final class LevelThreeScene extends Scene {

    public LevelThreeScene(BattleUnit battle) {
        super(battle);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.add(0.6f);
        // The rise from 0 to 0.75 here is mirrored by the fall from 0.75 to 0 at the same 0.075
        // rate in the final part.
        builder.add(buildColorAction(4, 0.0f, 0.75f, 0.075f, 0));

        builder.endGroup();
        builder.beginGroup();
        builder.add(playEffect(3109));
        builder.add(addAdjustedController(3109, 1, 9, 11, 0.5f, 1440.0f));
        builder.add(buildSpawnAction((byte) 2, (short) 1843, 1, 14, 0.0f, 0.78125f, owner));

        DuelUtils.configureAnimation(builder, buildSpawnAction((byte) 2, (short) 1848, 2, 14, 250.0f, 0.46875f, owner), 0.6f);
        builder.add(buildIconAction(1, 0.8f));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.add(1.2f);

        builder.beginGroup();
        builder.add(addControllerCopy(-1, 3109, 0, 11, 8, 0.5f));
        builder.add(buildSpawnAction((byte) 2, (short) 1713, 1, 16, 666.6667f, 0.9921875f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1350, 1, 16, 2166.6667f, 0.0f, owner));
        builder.add(buildStrikeAction(1, 1, 1280.0f, 800.0f));
        builder.add(buildFadeOutAction(16, 1));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();

        builder.beginGroup();
        builder.add(buildPositionAction(0.4f, 0.0f));
        builder.add(buildFadeOutAction(16, 0));
        builder.add(buildColorAction(4, 0.75f, 0.0f, 0.075f, 0));
        ConversionUtils.drawPairAndFlush(builder, buildScaleAnimation(16, 2, 0.032f, 0.032f, 0.100097656f, -0.100097656f, 1));

        this.currentAction = builder;
        SceneContext ctx = this.context;
        builder.add(ctx.actor);
        ctx.play(this.currentAction);
        return this;
    }
}
