/*
 * Builds and plays a fixed scene on a builder made from 0.6f. It adds spawn and strike actions at
 * set time offsets, a scale animation and an icon, then effect 463 with a controller copy. Next
 * come six colour fades that swing between 0 and 0.75, and a position action. The builder is
 * stored as currentAction before the context target is added, and play receives that stored
 * builder. build returns this Scene.
 */
package app.core;

public final class ChartBuilder extends Scene {
    @Override
    public final Scene build() {
        final SceneBuilder21 sceneBuilder21 = ViewUtils3.buildFloatValue(0.6f);
        sceneBuilder21.add(this.buildSpawnAction((byte) 2, (short) 1478, 1, 14, 0.0f, 0.9921875f, this.owner));
        sceneBuilder21.add(this.buildSpawnAction((byte) 2, (short) 1478, 2, 14, 666.6667f, 0.9921875f, this.owner));
        sceneBuilder21.add(this.buildSpawnAction((byte) 2, (short) 1478, 1, 14, 1333.3334f, 0.9921875f, this.owner));
        sceneBuilder21.add(this.buildScaleAnimation(14, 2, 0.0f, 0.32f, -0.39990234f, 0.39990234f, 3));
        sceneBuilder21.beginGroup();
        sceneBuilder21.endGroup();
        sceneBuilder21.add(this.buildIconAction(1, 0.4f));
        sceneBuilder21.beginGroup();
        sceneBuilder21.endGroup();
        // Each spawn here at a given offset is paired with a strike action at a nearby time value.
        // The three pairs run at 0, about 583 to 667, and about 1333 with strikes at 720 and 1280.
        sceneBuilder21.add(this.buildSpawnAction((byte) 2, (short) 1438, 1, 16, 0.0f, 0.9375f, this.owner));
        sceneBuilder21.add(this.buildSpawnAction((byte) 2, (short) 1845, 2, 16, 0.0f, 0.703125f, this.owner));
        sceneBuilder21.add(this.buildStrikeAction(2, 0, 0.0f, 640.0f));
        sceneBuilder21.add(this.buildSpawnAction((byte) 2, (short) 1438, 1, 16, 583.3333f, 0.8984375f, this.owner));
        sceneBuilder21.add(this.buildSpawnAction((byte) 2, (short) 1845, 2, 16, 666.6667f, 0.390625f, this.owner));
        sceneBuilder21.add(this.buildStrikeAction(2, 0, 720.0f, 640.0f));
        sceneBuilder21.add(this.buildSpawnAction((byte) 2, (short) 1845, 2, 16, 1333.3334f, 0.0390625f, this.owner));
        sceneBuilder21.add(this.buildStrikeAction(2, 0, 1280.0f, 640.0f));
        sceneBuilder21.setEffect(this.playEffect(463));
        sceneBuilder21.add(this.addControllerCopy(-1, 463, 0, 11, 8, 0.5f));
        // The first five fades go through ConversionUtils.drawPair, and the sixth is added
        // directly. The fades alternate 0 to 0.75 and back, so the sequence ends at 0.
        ConversionUtils.drawPair(sceneBuilder21, this.buildColorFade(16, 0.5f, 0.0f, 0.75f, 0));
        ConversionUtils.drawPair(sceneBuilder21, this.buildColorFade(16, 0.5f, 0.75f, 0.0f, 0));
        ConversionUtils.drawPair(sceneBuilder21, this.buildColorFade(16, 0.5f, 0.0f, 0.75f, 0));
        ConversionUtils.drawPair(sceneBuilder21, this.buildColorFade(16, 0.5f, 0.75f, 0.0f, 0));
        ConversionUtils.drawPair(sceneBuilder21, this.buildColorFade(16, 0.5f, 0.0f, 0.75f, 0));
        sceneBuilder21.add(this.buildColorFade(16, 0.5f, 0.75f, 0.0f, 0));
        sceneBuilder21.beginGroup();
        sceneBuilder21.endGroup();
        sceneBuilder21.add(this.buildPositionAction(0.4f, 0.0f));
        sceneBuilder21.beginGroup();
        sceneBuilder21.endGroup();
        sceneBuilder21.beginGroup();
        // currentAction must be set here because play below receives it, not the local variable.
        this.currentAction = sceneBuilder21;
        sceneBuilder21.add(this.context.target);
        this.context.play(this.currentAction);
        return this;
    }

    public ChartBuilder(final BattleUnit unit) {
        super(unit);
    }
}
