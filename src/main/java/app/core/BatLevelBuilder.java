/*
 * Assembles one group of four spawn actions and a custom effect loaded by name. It stores the
 * builder as the current action, appends the render settings and hands it to the context to play.
 */
package app.core;

public final class BatLevelBuilder extends SceneBase {

    public BatLevelBuilder(BattleUnit gameContext) {
        super(gameContext);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();

        builder.beginGroup();

        builder.add(buildSpawnAction((byte) 2, (short) 1702, 2, 14, 0.0f, 0.75f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1680, 1, 14, 0.0f, 2.0f, owner));

        // These two spawns share the value 1500 and differ only in their third argument, 1 and 2.
        builder.add(buildSpawnAction((byte) 2, (short) 1650, 1, 14, 1500.0f, 0.0f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1650, 2, 14, 1500.0f, 0.0f, owner));

        builder.addEffect(loadCustomEffect("spawn_bats"));

        builder.endGroup();

        currentAction = builder;

        // Finalize
        builder.add(getRenderSettings());
        context.play(currentAction);
        return this;
    }

}
