/*
 * Builds and starts the black cat spawn scene for a battle unit. build puts ten timed spawn
 * actions and one custom effect into a single group, stores that builder as the current action,
 * adds render settings, and hands it to the context to play. Which effect is used depends on
 * whether this is the caster's side.
 */
package app.core;

public final class BlackCatSpawner extends SceneBase {

    public BlackCatSpawner(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder;
        String effectKey;
        // Both branches add the same ten actions with the same arguments. The side only decides
        // the effect key added after them.
        if (this.isCasterSide()) {
            builder = SceneBuilder21.create();
            builder.beginGroup();
            // The fifth argument rises from 100 to 4900 across the ten calls. Only the seventh
            // call passes 10 and 1 as its first two arguments; every other call passes 2 and one
            // of three ids.
            builder.add(buildSpawnAction((byte) 2, (short) 1654, 1, 14, 100f, 0.6f, this.owner));
            builder.add(buildSpawnAction((byte) 2, (short) 1568, 1, 14, 800f, 0.6f, this.owner));
            builder.add(buildSpawnAction((byte) 2, (short) 1663, 2, 14, 900f, 0.3f, this.owner));
            builder.add(buildSpawnAction((byte) 2, (short) 1663, 2, 14, 1400f, 0.3f, this.owner));
            builder.add(buildSpawnAction((byte) 2, (short) 1663, 2, 14, 1950f, 0.3f, this.owner));
            builder.add(buildSpawnAction((byte) 2, (short) 1663, 2, 14, 2600f, 0.3f, this.owner));
            builder.add(buildSpawnAction((byte) 10, (short) 1, 3, 14, 3000f, 0.7f, this.owner));
            builder.add(buildSpawnAction((byte) 2, (short) 1654, 1, 14, 3800f, 0.6f, this.owner));
            builder.add(buildSpawnAction((byte) 2, (short) 1663, 2, 14, 4400f, 0.3f, this.owner));
            builder.add(buildSpawnAction((byte) 2, (short) 1568, 1, 14, 4900f, 0.6f, this.owner));
            effectKey = "spawn_black_cat_enemy";
        } else {
            builder = SceneBuilder21.create();
            builder.beginGroup();
            builder.add(buildSpawnAction((byte) 2, (short) 1654, 1, 14, 100f, 0.6f, this.owner));
            builder.add(buildSpawnAction((byte) 2, (short) 1568, 1, 14, 800f, 0.6f, this.owner));
            builder.add(buildSpawnAction((byte) 2, (short) 1663, 2, 14, 900f, 0.3f, this.owner));
            builder.add(buildSpawnAction((byte) 2, (short) 1663, 2, 14, 1400f, 0.3f, this.owner));
            builder.add(buildSpawnAction((byte) 2, (short) 1663, 2, 14, 1950f, 0.3f, this.owner));
            builder.add(buildSpawnAction((byte) 2, (short) 1663, 2, 14, 2600f, 0.3f, this.owner));
            builder.add(buildSpawnAction((byte) 10, (short) 1, 3, 14, 3000f, 0.7f, this.owner));
            builder.add(buildSpawnAction((byte) 2, (short) 1654, 1, 14, 3800f, 0.6f, this.owner));
            builder.add(buildSpawnAction((byte) 2, (short) 1663, 2, 14, 4400f, 0.3f, this.owner));
            builder.add(buildSpawnAction((byte) 2, (short) 1568, 1, 14, 4900f, 0.6f, this.owner));
            effectKey = "spawn_black_cat_friendly";
        }

        // The effect is added inside the group, after the ten actions and before endGroup closes
        // it.
        builder.add(loadCustomEffect(effectKey));
        builder.endGroup();
        this.currentAction = builder;
        // Render settings are added after endGroup, so they sit outside the spawn group. The
        // sequence is played only once it is complete.
        this.currentAction.add(getRenderSettings());
        this.context.play(this.currentAction);
        return this;
    }
}
