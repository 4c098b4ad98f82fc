/*
 * Scene whose build opens and closes one empty group, stores the builder as the current action,
 * attaches it to the context stage and plays it.
 */
package app.core;

public final class EmptyLevelScript extends Scene {

    public EmptyLevelScript(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.endGroup();
        currentAction = builder;
        SceneContext context = this.context;
        builder.attachTo(context.stage);
        context.play(currentAction);
        return this;
    }
}
