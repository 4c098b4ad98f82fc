/*
 * Builds and starts a battle animation for one unit. A single SceneBuilder21 collects nested
 * sequence and parallel groups: an icon action, then effect 338 with its controller copy, spawns,
 * two strikes, a move animation and a second icon. A parallel block with a nested sequence of
 * spawns, copies, a fade and a scale follows, then a positioning and fade-out step. The builder
 * becomes currentAction, receives the context timeline and is handed to context.play, so the scene
 * starts as soon as build returns.
 */
package app.core;

public final class ArenaStateFactory extends Scene {
    public ArenaStateFactory(final BattleUnit unit) {
        super(unit);
    }
    @Override
    public final Scene build() {
        final SceneBuilder21 builder;
        (builder = SceneBuilder21.create()).beginSequence();
        builder.add(buildIconAction(0, 0.4f));
        builder.end();
        builder.beginSequence();
        // Effect 338 is attached before the controller copy on the next line, which uses the same
        // id 338.
        builder.attach(playEffect(338));
        builder.add(addControllerCopy(-1, 338, 0, 9, 8, 0.5f));
        builder.add(buildSpawnAction((byte)2, (short)1425, 1, 14, 0.0f, 0.8984375f, owner));
        builder.add(buildSpawnAction((byte)2, (short)1535, 2, 14, 0.0f, 0.9921875f, owner));
        builder.add(buildSpawnAction((byte)2, (short)1376, 1, 14, 916.6667f, 0.0f, owner));
        builder.add(buildSpawnAction((byte)2, (short)1535, 2, 14, 500.0f, 0.9921875f, owner));
        builder.add(buildStrikeAction(1, 1, 560.0f, 320.0f));
        // The second strike goes through DuelUtils.configureAnimation with 0.8f rather than plain
        // add.
        DuelUtils.configureAnimation(builder, buildStrikeAction(2, 1, 560.0f, 320.0f), 0.8f);
        builder.add(buildMoveAnimation(14, 2, 0.032f, 0.064f, 2.0f, 1.0f, 1));
        builder.add(buildIconAction(1, 0.4f));
        builder.end();
        builder.end();
        // The parallel group runs the 1.04f entry alongside the nested sequence that follows.
        builder.beginParallel();
        builder.add(1.04f);
        builder.beginSequence();
        builder.add(buildSpawnAction((byte)2, (short)1426, 2, 16, 0.0f, 0.625f, owner));
        builder.add(buildSpawnAction((byte)2, (short)1885, 1, 16, 0.0f, 0.9921875f, owner));
        builder.add(addControllerCopy(-1, 338, 1, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 338, 2, 11, 8, 0.5f));
        builder.add(buildFadeOutAction(16, 1));
        builder.add(buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.19995117f, -0.19995117f, 1));
        builder.end();
        builder.end();
        builder.end();
        builder.beginSequence();
        builder.add(buildPositionAction(0.4f, 0.0f));
        builder.add(buildFadeOutAction(16, 0));
        builder.end();
        builder.beginSequence();
        builder.end();
        // currentAction must be set before play, because play is passed this field rather than the
        // local builder.
        this.currentAction = builder;
        builder.add(this.context.timeline);
        this.context.play(this.currentAction);
        return this;
    }
}
