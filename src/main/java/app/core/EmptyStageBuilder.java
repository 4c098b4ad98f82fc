/*
 * Scene whose build opens and closes an empty group, stores the builder as currentAction, attaches
 * it to the stage and plays it.
 */
package app.core;

public final class EmptyStageBuilder extends Scene {
    public EmptyStageBuilder(final BattleUnit ally) {
        super(ally);
    }

    @Override
    public Scene build() {
        final SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.endGroup();
        this.currentAction = builder;
        builder.attachTo(this.context.stage);
        this.context.play(builder);
        return this;
    }
}
