/*
 * Scene whose build() starts from ViewUtils3.buildFloatValue(0.6), then adds a burst of spawns,
 * effect 222 with two controller copies and an icon action. After a 1.4 delay it adds a move
 * animation, and it ends with a fade and a paired position action. As in the other scenes, the
 * builder becomes currentAction, gets the context clock and is played.
 */
package app.core;

public final class LayoutPresetB extends Scene {
    public LayoutPresetB(BattleUnit gameContext) {
        super(gameContext);
    }

    @Override
    public final Scene build() {
        float f = 0.6f;
        SceneBuilder21 sceneBuilder21 = ViewUtils3.buildFloatValue(f);
        sceneBuilder21.add(Scene.buildSpawnAction((byte)2, (short)1480, 1, 16, 0.0f, 0.9375f, this.owner));
        // Six spawns of 1529 follow at evenly spaced times from 1000 to 1833.33, about 166.67
        // apart. The fourth argument alternates between 1 and 2.
        sceneBuilder21.add(Scene.buildSpawnAction((byte)2, (short)1529, 1, 16, 1000.0f, 0.9375f, this.owner));
        sceneBuilder21.add(Scene.buildSpawnAction((byte)2, (short)1529, 2, 16, 1166.6666f, 0.9375f, this.owner));
        sceneBuilder21.add(Scene.buildSpawnAction((byte)2, (short)1529, 1, 16, 1333.3334f, 0.9375f, this.owner));
        sceneBuilder21.add(Scene.buildSpawnAction((byte)2, (short)1529, 2, 16, 1500.0f, 0.9375f, this.owner));
        sceneBuilder21.add(Scene.buildSpawnAction((byte)2, (short)1529, 1, 16, 1666.6666f, 0.9375f, this.owner));
        sceneBuilder21.add(Scene.buildSpawnAction((byte)2, (short)1529, 2, 16, 1833.3334f, 0.9375f, this.owner));
        // Both controller copies below refer to effect 222. The second goes through
        // configureAnimation with 0.6 instead of a plain add.
        sceneBuilder21.addInstant(Scene.playEffect(222));
        sceneBuilder21.add(addControllerCopy(-1, 222, 0, 9, 11, 0.625f));
        DuelUtils.configureAnimation(sceneBuilder21, addControllerCopy(-1, 222, 1, 11, 8, 0.625f), 0.6f);
        sceneBuilder21.add(buildIconAction(1, 0.4f));
        sceneBuilder21.endGroup();
        sceneBuilder21.endGroup();
        sceneBuilder21.endGroup();
        // The 1.4 delay separates the spawn and effect phase from the move animation group.
        sceneBuilder21.delay(1.4f);
        sceneBuilder21.beginGroup();
        sceneBuilder21.add(buildMoveAnimation(16, 2, 0.032f, 0.016f, 0.30004883f, 0.0f, 4));
        sceneBuilder21.endGroup();
        sceneBuilder21.endGroup();
        sceneBuilder21.endGroup();
        sceneBuilder21.beginGroup();
        sceneBuilder21.add(Scene.buildFadeOutAction(14, 0));
        // The closing position action is added through drawPair rather than plain add.
        ConversionUtils.drawPair(sceneBuilder21, buildPositionAction(0.4f, 0.0f));
        this.currentAction = sceneBuilder21;
        sceneBuilder21.add(this.context.clock);
        this.context.play(this.currentAction);
        return this;
    }
}
