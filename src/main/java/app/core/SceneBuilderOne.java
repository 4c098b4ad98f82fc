/*
 * Builds a fixed battle animation for owner as groups in one SceneBuilder21 and then plays it. The
 * groups run color and remove actions, then loop toggles, then spawns, strikes, effect 416 with
 * its controller copies and color fades, then the loops set back to true. The finished builder
 * becomes currentAction, receives the context's source and is passed to the context's play.
 */
package app.core;

public final class SceneBuilderOne extends Scene {
    public SceneBuilderOne(BattleUnit owner) {
        super(owner);
    }
    @Override public final Scene build() {
        final SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
            builder.addParallel(buildColorAction(4, 0f, 0.75F, 0.025F, 0));
            builder.add(buildRemoveAction(28));
            builder.add(0.6F);
        builder.endGroup();
        builder.beginGroup();
            builder.addParallel(buildColorAction(3, 0.75F, 0f, 0.1F, 0));
            // Loop 2 is set to true and loops 0 and 1 to false here; the fourth group later sets
            // loops 0 and 1 back to true.
            builder.add(buildLoopAction(2, true));
            builder.add(buildLoopAction(0, false));
            builder.add(buildLoopAction(1, false));
        builder.endGroup();
        builder.beginGroup();
            builder.addParallel(buildSpawnEffectAction(1, 60, 0, 1.92F));
            builder.addParallel(buildSpawnAction((byte)2, (short)1819, 1, 16, 0f, 0.9375F, this.owner));
            builder.addParallel(buildSpawnAction((byte)2, (short)1497, 2, 16, 0f, 0.9921875F, this.owner));
            builder.addParallel(buildSpawnAction((byte)2, (short)1376, 2, 16, 2000f, 0.9921875F, this.owner));
            builder.addParallel(buildStrikeAction(2, 0, 0f, 1600f));
            builder.addParallel(buildStrikeAction(2, 1, 1280f, 640f));
            // Effect 416 is added before four controller copies that use the same id 416 with
            // indices 0 to 3.
            builder.add(this.playEffect(416));
            builder.addParallel(addControllerCopy(-1, 416, 0, 11, 8, 0.5F));
            builder.addParallel(addControllerCopy(-1, 416, 1, 11, 8, 0.5F));
            builder.addParallel(addControllerCopy(-1, 416, 2, 11, 8, 0.5F));
            builder.addParallel(addControllerCopy(-1, 416, 3, 11, 8, 0.5F));
            // Both fades target 16 with value 20810 and swap their second and third arguments;
            // only the first is attached through configureAnimation, with 0.4.
            DuelUtils.configureAnimation(builder, buildColorFade(16, 0.75F, 0f, 0.75F, 20810), 0.4F);
            builder.addParallel(buildColorFade(16, 0.75F, 0.75F, 0f, 20810));
            builder.addParallel(buildColorAction(3, 0f, 0.75F, 0.075F, 0));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
            builder.add(0.6F);
            builder.add(buildLoopAction(0, true));
            builder.add(buildLoopAction(1, true));
            builder.addParallel(buildColorAction(2, 0.75F, 0f, 0.075F, 0));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        // currentAction is set before the source is appended and before play runs, so play
        // receives the whole sequence.
        this.currentAction = builder;
        final SceneContext context = this.context;
        builder.add(context.source);
        context.play(this.currentAction);
        return this;
    }
}
