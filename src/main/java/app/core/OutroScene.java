/*
 * Plays an unskippable closing scene for a battle unit. build queues effect 362 at speed 0.6, then
 * a spawn action with a controller copy, then a speed-only group and an empty one. The builder
 * then becomes the current action, gets the context scope and is played.
 */
package app.core;

public final class OutroScene extends Scene {

    public OutroScene(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final boolean canSkip(boolean value) {
        return false;
    }

    @Override
    public final Scene build() {
        SceneBuilder21 sceneBuilder = SceneBuilder21.create();
        sceneBuilder.beginGroup();
        sceneBuilder.add(this.playEffect(362));
        sceneBuilder.setSpeed(0.6F);
        sceneBuilder.endGroup();
        sceneBuilder.beginGroup();
        sceneBuilder.add(
            buildSpawnAction(
                (byte)2,
                (short)1549,
                1,
                14,
                0.0F,
                0.9921875F,
                this.owner
            )
        );
        sceneBuilder.add(addControllerCopy(-1, 362, 0, 9, 8, 0.4F));
        sceneBuilder.endGroup();
        sceneBuilder.beginGroup();
        sceneBuilder.setSpeed(0.6F);
        sceneBuilder.endGroup();
        sceneBuilder.beginGroup();
        sceneBuilder.endGroup();
        this.currentAction = sceneBuilder;
        sceneBuilder.add(this.context.scope);
        this.context.play(this.currentAction);
        return this;
    }
}
