/*
 * Builds one animation timeline for a battle unit, starting from ViewUtils3.buildFloatValue(0.6f).
 * Scale and spawn steps come first. A sequence with a 0.4 delay then nests a group with its own
 * 0.6 delay, and later groups add a closing fade. The builder is then stored in currentAction,
 * attached to the context's stage and played, and the scene is returned.
 */
package app.core;

public final class MapScene extends Scene {
    public MapScene(BattleUnit unit) { super(unit); }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6f);
        builder.add(buildScaleAnimation(14, 2, 0f, 0.032f, 0.19995117f, -0.19995117f, 20));
        builder.add(buildSpawnAction((byte)2, (short)1876, 1, 14, 0f, 0.546875f, this.owner));
        // Three spawns of id 1652 differ only in their fifth argument: 583.3333, 750 and 916.6667,
        // spaced about 166.67 apart.
        builder.add(buildSpawnAction((byte)2, (short)1652, 2, 14, 583.3333f, 0.9921875f, this.owner));
        builder.add(buildSpawnAction((byte)2, (short)1652, 2, 14, 750f, 0.9921875f, this.owner));
        builder.add(buildSpawnAction((byte)2, (short)1652, 2, 14, 916.6667f, 0.9921875f, this.owner));
        builder.add(buildSpawnAction((byte)2, (short)1748, 3, 14, 0f, 0.46875f, this.owner));
        builder.add(buildSpawnAction((byte)2, (short)1376, 3, 14, 1333.3334f, 0f, this.owner));
        builder.beginSequence();
        builder.delay(0.4f);
        builder.beginGroup();
        builder.delay(0.6f);
        builder.add(buildFadeOutAction(16, 1));
        builder.add(buildScaleAnimation(16, 2, 0f, 0.032f, 0.100097656f, -0.100097656f, 1));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.add(buildFadeOutAction(16, 0));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        this.currentAction = builder;
        SceneContext sc = this.context;
        builder.attachTo(sc.stage);
        sc.play(this.currentAction);
        return this;
    }
}
