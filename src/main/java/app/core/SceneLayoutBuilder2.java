/*
 * Builds and starts an action script for the BattleUnit passed in. build fills a SceneBuilder21
 * with three groups of actions in a fixed order and stores it as currentAction. It then attaches
 * the builder to the context's root, plays it and returns this scene.
 */
package app.core;

public final class SceneLayoutBuilder2 extends Scene {
    public SceneLayoutBuilder2(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.add(buildRemoveAction(33));
        builder.add(buildLoopAction(2, true));
        builder.add(buildColorAction(4, 0.0F, 0.8125F, 0.075F, 0));
        builder.add(buildIconAction(1, 0.4F));
        builder.endGroup();
        builder.beginGroup();
        builder.add(buildSpawnEffectAction(2, 8, 0, 0.032F));
        builder.add(buildColorAction(3, 0.8125F, 0.0F, 0.025F, 0));
        // Loop actions 0 and 1 get false in this group and true again in the last group.
        builder.add(buildLoopAction(0, false));
        builder.add(buildLoopAction(1, false));
        builder.add(buildSpawnAction((byte) 2, (short) 1445, 1, 14, 0.0F, 0.9375F, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 666.6667F, 0.0F, owner));
        builder.add(buildStrikeAction(1, 0, 0.0F, 640.0F));
        builder.add(buildStrikeAction(1, 1, 480.0F, 160.0F));
        // The four 1420 spawns start at 333.33 and are spaced 250 apart. Their last float falls
        // 0.9375, 0.46875, 0.15625, 0.0390625, each the previous value divided by 2, then 3, then
        // 4.
        builder.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 333.33334F, 0.9375F, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 583.3333F, 0.46875F, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 833.3333F, 0.15625F, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 1083.3334F, 0.0390625F, owner));
        builder.add(playEffect(613));
        builder.add(addControllerCopy(-1, 613, 0, 11, 8, 0.5F));
        builder.add(addControllerCopy(-1, 613, 1, 11, 8, 0.5F));
        builder.add(addControllerCopy(-1, 613, 2, 11, 8, 0.5F));
        builder.add(buildFadeOutAction(16, 1));
        ConversionUtils.drawPair(builder, buildScaleAnimation(16, 2, 0.016F, 0.032F, 0.19995117F, -0.19995117F, 4));
        // Uses the first group's floats, which are swapped relative to the earlier 3 color call in
        // this group.
        builder.add(buildColorAction(3, 0.0F, 0.8125F, 0.075F, 0));
        builder.endGroup();
        builder.beginGroup();
        builder.add(buildLoopAction(0, true));
        builder.add(buildLoopAction(1, true));
        builder.add(buildPositionAction(0.4F, 0.0F));
        builder.add(buildFadeOutAction(16, 0));
        ConversionUtils.drawPairAndFlush(builder, buildColorAction(2, 0.8125F, 0.125F, 0.075F, 0));
        currentAction = builder;
        builder.attach(context.root);
        SceneContext sceneContext = context;
        sceneContext.play(currentAction);
        return this;
    }
}
