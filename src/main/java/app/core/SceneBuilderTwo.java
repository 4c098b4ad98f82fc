/*
 * Builds a fixed battle animation from one SceneBuilder21 in two groups. The first group runs a
 * color action and an icon action. The second group runs spawns, a strike, effect 589 with fifteen
 * controller copies in three batches, each batch followed by a move animation, then a color action
 * and a position action. The finished builder becomes currentAction, receives the context's source
 * and is played.
 */
package app.core;

public final class SceneBuilderTwo extends Scene {
    public SceneBuilderTwo(BattleUnit owner) {
        super(owner);
    }
    @Override public final Scene build() {
        final SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
            builder.addParallel(buildColorAction(4, 0f, 0.75f, 0.025f, 0));
            builder.addParallel(buildIconAction(1, 0.4f));
        builder.endGroup();
        builder.beginGroup();
            builder.addParallel(buildSpawnAction((byte) 2, (short) 1418, 3, 16, 0f, 0.46875f, owner));
            // Spawn 1376 appears twice in this group, with fifth arguments 3000 and 3416.6667.
            builder.addParallel(buildSpawnAction((byte) 2, (short) 1376, 3, 16, 3000f, 0.9921875f, owner));
            builder.addParallel(buildSpawnAction((byte) 2, (short) 1417, 1, 16, 0f, 0.8984375f, owner));
            builder.addParallel(buildStrikeAction(1, 1, 2560f, 640f));
            builder.addParallel(buildSpawnAction((byte) 2, (short) 1376, 1, 16, 3416.6667f, 0f, owner));
            // Spawn 1475 appears three times, with fifth arguments 166.66667, 1166.6666 and 2000
            // and otherwise the same arguments.
            builder.addParallel(buildSpawnAction((byte) 2, (short) 1475, 2, 16, 166.66667f, 0.9375f, owner));
            builder.addParallel(buildSpawnAction((byte) 2, (short) 1475, 2, 16, 1166.6666f, 0.9375f, owner));
            builder.addParallel(buildSpawnAction((byte) 2, (short) 1475, 2, 16, 2000f, 0.9375f, owner));
            // The copies after this effect come in batches of five indices stepping by 3: 1, 4, 7,
            // 10, 13; then 2, 5, 8, 11, 14; then 0, 3, 6, 9, 12. Together they use each index from
            // 0 to 14 once.
            builder.add(this.playEffect(589));
            builder.addParallel(addControllerCopy(-1, 589, 1, 11, 8, 0f));
            builder.addParallel(addControllerCopy(-1, 589, 4, 11, 8, 0f));
            builder.addParallel(addControllerCopy(-1, 589, 7, 11, 8, 0f));
            builder.addParallel(addControllerCopy(-1, 589, 10, 11, 8, 0f));
            builder.addParallel(addControllerCopy(-1, 589, 13, 11, 8, 0f));
            // The three identical move animations are attached in different ways:
            // configureAnimation with 1, drawPairScaled with 2, and appendBlock.
            DuelUtils.configureAnimation(builder, buildMoveAnimation(16, 2, 0.016f, 0.032f, 0.5f, 0f, 2), 1f);
            builder.addParallel(addControllerCopy(-1, 589, 2, 11, 8, 0f));
            builder.addParallel(addControllerCopy(-1, 589, 5, 11, 8, 0f));
            builder.addParallel(addControllerCopy(-1, 589, 8, 11, 8, 0f));
            builder.addParallel(addControllerCopy(-1, 589, 11, 11, 8, 0f));
            builder.addParallel(addControllerCopy(-1, 589, 14, 11, 8, 0f));
            ConversionUtils.drawPairScaled(builder, buildMoveAnimation(16, 2, 0.016f, 0.032f, 0.5f, 0f, 2), 2f);
            builder.addParallel(addControllerCopy(-1, 589, 0, 11, 8, 0f));
            builder.addParallel(addControllerCopy(-1, 589, 3, 11, 8, 0f));
            builder.addParallel(addControllerCopy(-1, 589, 6, 11, 8, 0f));
            builder.addParallel(addControllerCopy(-1, 589, 9, 11, 8, 0f));
            builder.addParallel(addControllerCopy(-1, 589, 12, 11, 8, 0f));
            ViewUtils3.appendBlock(builder, buildMoveAnimation(16, 2, 0.016f, 0.032f, 0.5f, 0f, 2));
            builder.addParallel(buildColorAction(4, 0.75f, 0f, 0.025f, 0));
            builder.addParallel(buildPositionAction(0.4f, 0f));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        // Assigned before the source is appended and play runs, matching the other scene builders.
        this.currentAction = builder;
        final SceneContext context = this.context;
        builder.add(context.source);
        context.play(this.currentAction);
        return this;
    }
}
