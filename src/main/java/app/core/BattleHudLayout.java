/*
 * Builds a battle HUD animation as four builder groups: an icon action; an effect with a
 * controller copy and two spawns; a position action; and an empty group. The finished builder
 * becomes the current action, is added to the context's timed effects and played, and build
 * returns this scene.
 */
package app.core;

public final class BattleHudLayout extends Scene {

    public BattleHudLayout(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.begin();
        builder.add(buildIconAction(0, 0.4f));
        builder.end();

        builder.begin();
        builder.setEffect(playEffect(348));
        builder.add(addControllerCopy(-1, 348, 0, 9, 8, 0.5f));
        builder.add(buildSpawnAction((byte) 2, (short) 1471, 1, 14, 0f, 0.8984375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1358, 2, 14, 333.3333333333333f, 0.625f,
                owner));
        builder.end();

        builder.begin();
        builder.add(buildPositionAction(0.4f, 0.0f));
        builder.end();

        builder.begin();
        builder.end();

        this.currentAction = builder;
        builder.addTo(this.context.timedEffects);
        this.context.play(this.currentAction);
        return this;
    }
}
