/*
 * Builds two scripted battle animations for one unit, each assembled as a SceneBuilder21 timeline,
 * stored as currentAction, attached to the context root and played, returning this. asSelf runs an
 * icon step, then four spawns and two strikes, then effect 180 with five controller copies and a
 * tint, then a position step. build nests two timed groups under add(0.32f) and add(0.84f): the
 * first uses effect 181 with three controller copies and icon 1, the second scales, moves and
 * shows id 14. A closing group then positions the scene, tints, hides id 14 and moves it.
 */
package app.core;

public final class StageTwoScene2 extends Scene {
    public StageTwoScene2(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene asSelf() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.addAction(this.buildIconAction(0, 0.4f));
        builder.endGroup();
        builder.beginGroup();
        // Spawns differ in effect id, index, timing value and ratio; all use type 2 and the scene
        // owner.
        builder.addAction(this.buildSpawnAction((byte) 2, (short) 1489, 1, 14, 0.0f, 0.9921875f, owner));
        builder.addAction(this.buildSpawnAction((byte) 2, (short) 1497, 1, 14, 1000.0f, 0.46875f, owner));
        builder.addAction(this.buildSpawnAction((byte) 2, (short) 1376, 1, 14, 1833.3334f, 0.0f, owner));
        builder.addAction(this.buildSpawnAction((byte) 2, (short) 1538, 2, 14, 1166.6666f, 0.9375f, owner));
        // Two strikes on index 1 with different timing pairs.
        builder.addAction(this.buildStrikeAction(1, 0, 960.0f, 640.0f));
        builder.addAction(this.buildStrikeAction(1, 1, 1440.0f, 320.0f));
        builder.endGroup();
        builder.beginGroup();
        builder.add(this.playEffect(180));
        // Five copies of effect 180 cover indices 0 to 4, in the order 0, 4, 1, 2, 3, with
        // identical remaining arguments.
        builder.addAction(this.addControllerCopy(-1, 180, 0, 9, 8, 0.5f));
        builder.addAction(this.addControllerCopy(-1, 180, 4, 9, 8, 0.5f));
        builder.addAction(this.addControllerCopy(-1, 180, 1, 9, 8, 0.5f));
        builder.addAction(this.addControllerCopy(-1, 180, 2, 9, 8, 0.5f));
        builder.addAction(this.addControllerCopy(-1, 180, 3, 9, 8, 0.5f));
        builder.addAction(this.buildTintAction(14, 3));
        builder.endGroup();
        builder.beginGroup();
        builder.addAction(this.buildPositionAction(0.8f, 0.0f));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        // Assigned before play, which reads the field.
        this.currentAction = builder;
        builder.attachTo(this.context.root);
        this.context.play(this.currentAction);
        return this;
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.beginGroup();
        // add(0.32f) opens the first nested group and add(0.84f) the second.
        builder.add(0.32f);
        builder.beginGroup();
        builder.addAction(this.buildSpawnAction((byte) 2, (short) 1497, 1, 16, 0.0f, 0.859375f, owner));
        builder.addAction(this.buildStrikeAction(1, 0, 0.0f, 480.0f));
        builder.addAction(this.buildSpawnAction((byte) 2, (short) 1420, 1, 16, 666.6667f, 0.8984375f, owner));
        builder.add(this.playEffect(181));
        builder.addAction(this.addControllerCopy(-1, 181, 0, 11, 8, 0.5f));
        builder.addAction(this.addControllerCopy(-1, 181, 1, 11, 8, 0.5f));
        // The third copy of effect 181 is wrapped by ConversionUtils.drawPairScaled with factor
        // 0.58.
        ConversionUtils.drawPairScaled(builder, this.addControllerCopy(-1, 181, 2, 11, 8, 0.5f), 0.58f);
        builder.addAction(this.buildIconAction(1, 0.3f));
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.add(0.84f);
        builder.beginGroup();
        builder.addAction(this.buildScaleAnimation(16, 2, 0.0f, 0.0640f, 0.60009766f, -0.60009766f, 1));
        builder.addAction(this.buildMoveAnimation(14, 1, 0.0f, 0.0160f, 0.0f, 2.0f, 0));
        // id 14 is shown here and hidden again in the closing group.
        builder.add(this.buildVisibilityAction(14, true));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.addAction(this.buildPositionAction(0.4f,0.00f));
        // The closing group tints id 14 with value 4 where asSelf uses 3.
        builder.addAction(this.buildTintAction(14, 4));
        builder.add(this.buildVisibilityAction(14, false));
        builder.addAction(this.buildMoveAnimation(14, 5, 0.0f, 0.1920f, 0.0f, 0.0f, 0));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        // Same finishing sequence as asSelf: store, attach, then play.
        this.currentAction = builder;
        builder.attachTo(this.context.root);
        this.context.play(this.currentAction);
        return this;
    }
}
