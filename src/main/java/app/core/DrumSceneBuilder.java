/*
 * Builds the scene script for the owning unit on a SceneBuilder21, grouping actions between begin
 * and end calls. The script starts with an icon action, then spawn actions that differ in id,
 * variant and a float argument, a strike, and effect 673 with eight controller copies and a
 * fade-out. It ends with a 0.92 value, a scale animation, and a fade with a position action. build
 * stores the result as currentAction, attaches it to the context root, plays it and returns this.
 */
package app.core;

public final class DrumSceneBuilder extends Scene {
    public DrumSceneBuilder(BattleUnit sb) {
        super(sb);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 sceneBuilder = SceneBuilder21.create();
        sceneBuilder.begin();
        sceneBuilder.add(this.buildIconAction(0, 0.4f));
        sceneBuilder.end();
        sceneBuilder.begin();
        sceneBuilder.add(this.buildSpawnAction((byte) 2, (short) 1448, 1, 14, 0.0f, 0.9921875f, owner));
        sceneBuilder.add(this.buildSpawnAction((byte) 2, (short) 1448, 2, 14, 83.333336f, 0.9921875f, owner));
        sceneBuilder.add(this.buildSpawnAction((byte) 2, (short) 1678, 1, 14, 666.6667f, 0.9921875f, owner));
        sceneBuilder.add(this.buildSpawnAction((byte) 2, (short) 1654, 2, 14, 666.6667f, 0.9921875f, owner));
        sceneBuilder.add(this.buildStrikeAction(1, 1, 1280.0f, 160.0f));
        sceneBuilder.add(this.buildSpawnAction((byte) 2, (short) 1376, 1, 14, 1500.0f, 0.0f, owner));
        // The effect is set before the controller copies, and every copy passes the same id 673.
        sceneBuilder.setEffect(playEffect(673));
        sceneBuilder.add(addControllerCopy(-1, 673, 6, 9, 8, 0.5f));
        // Copy 7 goes through ConversionUtils.drawPairScaled with 0.2 instead of being added
        // directly, and it sits between copy 6 and copies 0 to 5.
        ConversionUtils.drawPairScaled(sceneBuilder, addControllerCopy(-1, 673, 7, 9, 8, 0.5f), 0.2f);
        sceneBuilder.add(addControllerCopy(-1, 673, 0, 9, 8, 0.5f));
        sceneBuilder.add(addControllerCopy(-1, 673, 1, 9, 8, 0.5f));
        sceneBuilder.add(addControllerCopy(-1, 673, 2, 9, 8, 0.5f));
        sceneBuilder.add(addControllerCopy(-1, 673, 3, 9, 8, 0.5f));
        sceneBuilder.add(addControllerCopy(-1, 673, 4, 9, 8, 0.5f));
        sceneBuilder.add(addControllerCopy(-1, 673, 5, 9, 8, 0.5f));
        sceneBuilder.add(buildFadeOutAction(14, 1));
        sceneBuilder.end();
        sceneBuilder.end();
        sceneBuilder.endGroup();
        sceneBuilder.add(0.92f);
        sceneBuilder.begin();
        sceneBuilder.add(this.buildScaleAnimation(14, 2, 0.0f, 0.032f, 0.100097656f, -0.100097656f, 12));
        sceneBuilder.end();
        sceneBuilder.end();
        sceneBuilder.end();
        sceneBuilder.begin();
        sceneBuilder.add(this.buildFadeOutAction(16, 0));
        sceneBuilder.add(this.buildPositionAction(0.4f, 0.0f));
        sceneBuilder.end();
        sceneBuilder.begin();
        sceneBuilder.end();
        // currentAction is assigned before attachTo and play, so play receives the sequence built
        // here.
        currentAction = sceneBuilder;
        SceneContext context = this.context;
        sceneBuilder.attachTo(context.root);
        context.play(currentAction);
        return this;
    }
}
