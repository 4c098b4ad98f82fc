/*
 * Scene that queues three spawn actions at offsets 0, 500 and 1000, then a custom effect picked by
 * side, and plays the result. Both branches add identical spawn actions; only the effect name
 * differs.
 */
package app.core;

public final class ScytheSpawnScene extends SceneBase {
    public ScytheSpawnScene(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder;
        String effectName;

        // isCasterSide true selects "spawn_scythe_enemy"; otherwise "spawn_scythe_friendly" is
        // loaded.
        if (isCasterSide()) {
            builder = SceneBuilder21.create();
            builder.endGroup();
            builder.add(buildSpawnAction((byte) 2, (short) 0x681, 1, 14, 0f, 1f, owner));
            builder.add(buildSpawnAction((byte) 2, (short) 0x755, 1, 14, 500f, 1f, owner));
            builder.add(buildSpawnAction((byte) 2, (short) 0x5d3, 1, 14, 1000f, 1f, owner));
            effectName = "spawn_scythe_enemy";
        } else {
            builder = SceneBuilder21.create();
            builder.endGroup();
            builder.add(buildSpawnAction((byte) 2, (short) 0x681, 1, 14, 0f, 1f, owner));
            builder.add(buildSpawnAction((byte) 2, (short) 0x755, 1, 14, 500f, 1f, owner));
            builder.add(buildSpawnAction((byte) 2, (short) 0x5d3, 1, 14, 1000f, 1f, owner));
            effectName = "spawn_scythe_friendly";
        }

        builder.addInstant(loadCustomEffect(effectName));
        builder.endGroup();
        // currentAction is assigned the builder before the render settings are appended and before
        // play, so the scene keeps a reference to exactly what was played.
        currentAction = builder;
        currentAction.add(getRenderSettings());
        context.play(currentAction);
        return this;
    }
}
