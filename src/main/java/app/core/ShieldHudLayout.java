/*
 * Builds a shield HUD animation whose canSkip always returns false. The first group holds a 0.4
 * value, two spawns and the effect loaded by the name boss_shield; then comes a 0.8 value, then a
 * fade-out and position group, registered and played like the other scenes.
 */
package app.core;

public final class ShieldHudLayout extends Scene {

    public ShieldHudLayout(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final boolean canSkip(boolean detail) {
        return false;
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.begin();
        builder.add(0.4f);
        builder.add(buildSpawnAction((byte) 2, (short) 1358, 1, 14, 0f, 0.9375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1471, 2, 14, 166.66666666666666f,
                0.9375f, owner));
        builder.setEffect(loadCustomEffect("boss_shield"));
        builder.endGroup();
        builder.end();
        builder.end();

        builder.add(0.8f);
        builder.begin();
        builder.add(buildFadeOutAction(14, 0));
        builder.add(buildPositionAction(0.4f, 0.0f));
        builder.end();

        this.currentAction = builder;
        builder.addTo(this.context.timedEffects);
        this.context.play(this.currentAction);
        return this;
    }
}
