/*
 * Builds a single tween group with three spawn actions and a named custom effect, then appends
 * render settings and plays the sequence through the context. Two spawns start at 200 and one at
 * 3800, and the method returns the scene.
 */
package app.core;

public final class SpiritSpawnScreen extends SceneBase {
    public SpiritSpawnScreen(BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();

        builder.beginGroup();
        BaseTween advise = buildSpawnAction((byte) 2, (short) 1859, 0, 14, 200.0f, 0.6f, this.owner);
        builder.addAction(advise);
        BaseTween guardian = buildSpawnAction((byte) 2, (short) 1934, 1, 14, 200.0f, 0.3f, this.owner);
        builder.addAction(guardian);
        BaseTween spring = buildSpawnAction((byte) 2, (short) 1723, 0, 14, 3800.0f, 0.6f, this.owner);
        builder.addAction(spring);
        builder.add(this.loadCustomEffect("spawn_spirit_of_spring_friendly"));
        builder.endGroup();

        this.currentAction = builder;
        builder.add(getRenderSettings());
        context.play(this.currentAction);

        return this;
    }
}
