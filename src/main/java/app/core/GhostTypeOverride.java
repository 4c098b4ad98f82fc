/*
 * A scene that cannot be skipped in either direction; build plays a one-group action holding the
 * custom effect named type_override_ghost.
 */
package app.core;

public final class GhostTypeOverride extends Scene {
    @Override
    public final boolean canSkip(boolean backward) {
        return false;
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.begin();
        builder.setEffect(loadCustomEffect("type_override_ghost"));
        builder.endGroup();
        currentAction = builder;
        SceneContext context = this.context;
        builder.attach(context.stage);
        context.play(currentAction);
        // Returns itself rather than a new scene.
        return this;
    }

    public GhostTypeOverride(BattleUnit unit) {
        super(unit);
    }
}
