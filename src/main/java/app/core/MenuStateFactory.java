/*
 * Builds and starts a battle animation for one unit. An icon action comes first, then a sequence
 * of spawns and a strike, effect 562 with three controller copies for indices 0 to 2, and a fade.
 * A nested parallel block scales with the 0.6f entry, and then positioning and a fade-out follow.
 * The builder becomes currentAction, takes the context timeline and is played straight away.
 */
package app.core;

public final class MenuStateFactory extends Scene {
    public MenuStateFactory(final BattleUnit unit) {
        super(unit);
    }
    @Override
    public final Scene build() {
        final SceneBuilder21 builder;
        (builder = SceneBuilder21.create()).beginSequence();
        builder.add(buildIconAction(1, 0.4f));
        builder.end();
        builder.beginSequence();
        builder.add(buildSpawnAction((byte)2, (short)1471, 1, 16, 0.0f, 0.859375f, owner));
        builder.add(buildStrikeAction(1, 0, 0.0f, 1280.0f));
        builder.add(buildSpawnAction((byte)2, (short)1424, 2, 16, 666.6667f, 0.9375f, owner));
        builder.add(buildSpawnAction((byte)2, (short)1469, 1, 16, 666.6667f, 0.78125f, owner));
        // Effect 562 is attached before the three controller copies that use the same id.
        builder.attach(playEffect(562));
        builder.add(addControllerCopy(-1, 562, 0, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 562, 1, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 562, 2, 11, 8, 0.5f));
        builder.add(buildFadeOutAction(16, 1));
        builder.beginParallel();
        builder.add(0.6f);
        builder.beginSequence();
        builder.add(buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.19995117f, -0.19995117f, 3));
        builder.end();
        builder.end();
        builder.end();
        builder.beginSequence();
        builder.add(buildPositionAction(0.4f, 0.0f));
        builder.add(buildFadeOutAction(16, 0));
        builder.end();
        builder.beginSequence();
        builder.end();
        this.currentAction = builder;
        builder.add(this.context.timeline);
        this.context.play(this.currentAction);
        return this;
    }
}
