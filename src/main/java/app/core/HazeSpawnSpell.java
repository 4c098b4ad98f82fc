/*
 * Builds one group of five spawn actions around a custom effect loaded by the key
 * spawn_witchs_haze, then plays it through the context. Unlike the other scenes here, it extends
 * SceneBase and takes its render settings from getRenderSettings() rather than the context field.
 */
package app.core;

public final class HazeSpawnSpell extends SceneBase {
    public HazeSpawnSpell(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 sceneBuilder = SceneBuilder21.obtain();
        sceneBuilder.beginGroup();
        sceneBuilder.append(buildSpawnAction((byte) 2, (short) 1723, 2, 14, 250.0f, 0.75f, this.owner));
        sceneBuilder.append(buildSpawnAction((byte) 2, (short) 1763, 1, 14, 250.0f, 0.75f, this.owner));
        sceneBuilder.append(buildSpawnAction((byte) 2, (short) 1864, 2, 14, 4500.0f, 0.25f, this.owner));
        sceneBuilder.add(loadCustomEffect("spawn_witchs_haze"));
        sceneBuilder.append(buildSpawnAction((byte) 2, (short) 1405, 1, 14, 4500.0f, 0.75f, this.owner));
        sceneBuilder.endGroup();
        this.currentAction = sceneBuilder;
        sceneBuilder.add(getRenderSettings());
        this.context.play(this.currentAction);
        return this;
    }
}
