/*
 * Builds one scripted battle scene from a single populated group followed by an empty one, then
 * makes the builder the current action, appends the context timeline and starts playback.
 */
package app.core;

public final class SimpleSceneBuilder extends Scene {

    public SimpleSceneBuilder(BattleUnit context) {
        super(context);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();

        builder.begin();
        builder.add(buildIconAction(0, 0.6f));
        // This color action and the one near the end mirror each other, 0 to 0.375 and 0.375 back
        // to 0, with the same 0.1 and 990 arguments.
        builder.add(buildColorAction(4, 0.0f, 0.375f, 0.1f, 990));
        // Spawns step by 500 in the fifth argument, from 0 to 2000; the four later ones share id
        // 1358 with falling sixth arguments.
        builder.add(buildSpawnAction((byte) 2, (short) 1495, 1, 14, 0.0f, 0.8984375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1358, 2, 14, 500.0f, 0.9375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1358, 1, 14, 1000.0f, 0.3125f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1358, 1, 14, 1500.0f, 0.234375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1358, 1, 14, 2000.0f, 0.078125f, owner));
        builder.addStep(playEffect(408));
        builder.add(addControllerCopy(-1, 408, 0, -4096, 0, 0.75f));
        builder.add(addControllerCopy(-1, 408, 1, -4096, 0, 0.75f));
        ConversionUtils.drawPair(builder, addControllerCopy(-1, 408, 2, -4096, 0, 0.75f));
        builder.add(buildColorAction(4, 0.375f, 0.0f, 0.1f, 990));
        builder.add(0.6f);
        builder.end();
        builder.begin();
        builder.end();

        this.currentAction = builder;
        SceneContext ctx = this.context;
        builder.add(ctx.timeline);
        ctx.play(this.currentAction);
        return this;
    }
}
