/*
 * Offers two scripted battle scenes on the same Scene base: asSelf() and build() each fill a fresh
 * SceneBuilder21 with groups of spawn, effect, controller-copy, animation, tint and color actions,
 * make it the current action, append the context's timeline and start playback, returning this
 * scene. Neither method reads state left by the other; each call replaces currentAction.
 */
package app.core;

public final class MultiStageSceneBuilder extends Scene {

    public MultiStageSceneBuilder(BattleUnit context) {
        super(context);
    }

    @Override
    public final Scene asSelf() {
        SceneBuilder21 builder = SceneBuilder21.create();

        builder.begin();
        // The first three spawns use fifth arguments 83.33, 1083.33 and 1666.67; the third, like
        // each 1376 spawn below, passes 0.0 rather than 0.9921875 as the sixth argument.
        builder.add(buildSpawnAction((byte) 2, (short) 1475, 1, 16, 83.333336f, 0.9921875f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1416, 1, 14, 1083.3334f, 0.9921875f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 1666.6666f, 0.0f, owner));
        // Each of the three strike actions follows its spawns and takes growing coordinates:
        // (1280, 304), (1920, 384), then (2560, 560).
        builder.add(buildStrikeAction(1, 1, 1280.0f, 304.0f));

        builder.add(buildSpawnAction((byte) 2, (short) 1416, 1, 14, 1750.0f, 0.9921875f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 2416.6667f, 0.0f, owner));
        builder.add(buildStrikeAction(1, 1, 1920.0f, 384.0f));

        builder.add(buildSpawnAction((byte) 2, (short) 1416, 1, 14, 2416.6667f, 0.9921875f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 3250.0f, 0.0f, owner));
        builder.add(buildStrikeAction(1, 1, 2560.0f, 560.0f));

        builder.add(buildIconAction(1, 0.4f));
        builder.add(buildFadeOutAction(16, 1));
        // Effect 260 is the id shared by every addControllerCopy call in the next group.
        builder.addStep(playEffect(260));
        builder.end();
        builder.begin();
        builder.add(buildFadeOutAction(16, 0));
        // The copies' last argument drops from 0.5 to 0.25 and then 0.0, and the copy with third
        // argument 4 is built three times: wrapped by configureAnimation, added directly, and
        // passed to drawPairScaled.
        builder.add(addControllerCopy(-1, 260, 1, 9, 8, 0.5f));
        builder.add(addControllerCopy(-1, 260, 2, 9, 8, 0.25f));
        builder.add(addControllerCopy(-1, 260, 3, 9, 8, 0.25f));
        DuelUtils.configureAnimation(builder, addControllerCopy(-1, 260, 4, 9, 8, 0.0f), 0.4f);
        builder.add(addControllerCopy(-1, 260, 4, 9, 8, 0.0f));

        ConversionUtils.drawPairScaled(builder, buildMoveAnimation(14, 2, 0.016f, 0.256f, 0.0f, -6.0f, 1), 0.8f);
        builder.add(buildTintAction(14, 4));

        ConversionUtils.drawPairScaled(builder, addControllerCopy(-1, 260, 4, 9, 8, 0.0f), 1.8f);
        builder.add(buildPositionAction(0.4f, 0.0f));
        builder.end();
        builder.end();
        builder.end();
        builder.begin();
        builder.end();

        // The builder is stored before play, so currentAction and the played action are the same
        // object.
        this.currentAction = builder;
        SceneContext ctx = this.context;
        builder.add(ctx.timeline);
        ctx.play(this.currentAction);
        return this;
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();

        builder.begin();
        // build() opens with visibility and icon steps in their own group before the effect group
        // starts.
        builder.addStep(buildVisibilityAction(18, true));
        builder.add(buildIconAction(1, 0.4f));
        builder.end();
        builder.begin();
        builder.addStep(playEffect(39));
        builder.addStep(buildVisibilityAction(2, true));
        // The three color actions on target 4 go from 0 to 0.8125, back to 0, and later from 0 to
        // 0.9375, each with third value 0.05.
        builder.add(buildColorAction(4, 0.0f, 0.8125f, 0.05f, 0));
        builder.end();
        builder.begin();
        builder.addStep(buildVisibilityAction(0, false));
        builder.addStep(buildVisibilityAction(1, false));
        builder.add(buildColorAction(3, 0.8125f, 0.0f, 0.05f, 0));
        builder.add(buildSpawnEffectAction(4, 0, -1, 3.84f));
        // Three spawns spaced by 2500/3 in their fifth argument (0, 833.33, 1666.67), all with
        // sixth argument 0.9375.
        builder.add(buildSpawnAction((byte) 2, (short) 1536, 1, 16, 0.0f, 0.9375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1535, 2, 16, 833.3333f, 0.9375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1630, 1, 16, 1666.6666f, 0.9375f, owner));
        builder.addStep(playEffect(640));
        // The four copies for effect 640 use last arguments of about 0.075, 0.05, 0.05 and 0.05;
        // the one with third argument 4 is wrapped by configureAnimation with 0.2.
        builder.add(addControllerCopy(-1, 640, 1, 11, 8, 0.07501221f));
        builder.add(addControllerCopy(-1, 640, 2, 11, 8, 0.049987793f));
        builder.add(addControllerCopy(-1, 640, 0, 11, 8, 0.049987793f));
        DuelUtils.configureAnimation(builder, addControllerCopy(-1, 640, 4, 11, 8, 0.049987793f), 0.2f);
        ViewUtils3.appendBlock(builder, buildMoveAnimation(16, 2, 0.0f, 0.032f, 0.0f, -0.30004883f, 1));
        builder.add(buildMoveAnimation(16, 2, 0.0f, 0.16f, 0.0f, -1.0f, 1));
        ConversionUtils.drawPair(builder, addControllerCopy(-1, 640, 3, 11, 8, 0.25f));
        // The three move animations on target 16 have growing fourth and sixth values: 0.032 and
        // -0.3, 0.16 and -1, then 0.96 and -12.
        DuelUtils.configureAnimation(builder, buildMoveAnimation(16, 2, 0.0f, 0.96f, 0.0f, -12.0f, 1), 0.02f);
        builder.add(buildTintAction(16, 3));
        builder.end();
        builder.end();
        builder.end();
        builder.begin();
        builder.add(buildColorAction(4, 0.0f, 0.9375f, 0.05f, 0));
        builder.end();

        this.currentAction = builder;
        SceneContext ctx = this.context;
        builder.add(ctx.timeline);
        ctx.play(this.currentAction);
        return this;
    }
}
