/*
 * Builds a battle animation as a chain of grouped steps. A removal and loop setup come first, then
 * colour changes, effect 636 with spawns and four controller copies, and loop toggles. A position
 * change closes the chain before it is played.
 */
package app.core;

public final class ForestSceneBuilder2 extends Scene {

    // Assembles the grouped step sequence, stores it as the current action and attaches it to the context.
    @Override
    public final Scene build() {
        SceneBuilder21 g2pWaitSequencer = SceneBuilder21.create();
        g2pWaitSequencer.beginGroup();
        // Removal and loop index 2 come first, before any colour change is queued.
        g2pWaitSequencer.addStep(buildRemoveAction(37));
        g2pWaitSequencer.addStep(buildLoopAction(2, true));
        g2pWaitSequencer.addAction(buildColorAction(4, 0.0F, 0.9375F, 0.025F, 0));
        g2pWaitSequencer.addAction(buildIconAction(0, 0.4F));
        g2pWaitSequencer.endGroup();
        g2pWaitSequencer.beginGroup();
        // Loops 0 and 1 are set to false here and back to true in a later group, so they are off
        // only during the groups in between.
        g2pWaitSequencer.addStep(buildLoopAction(0, false));
        g2pWaitSequencer.addStep(buildLoopAction(1, false));
        g2pWaitSequencer.endGroup();
        g2pWaitSequencer.beginGroup();
        // Colour actions alternate between 0.0F to 0.9375F and the reverse, each with 0.025F and
        // 0, which returns the colour to its start value twice.
        g2pWaitSequencer.addAction(buildColorAction(4, 0.9375F, 0.0F, 0.025F, 0));
        g2pWaitSequencer.addAction(buildSpawnEffectAction(4, 0, 2, 1.28F));
        g2pWaitSequencer.addStep(playEffect(636));
        g2pWaitSequencer.addAction(buildSpawnAction((byte) 2, (short) 1471, 1, 14, 0.0F, 0.8984375F, owner));
        // The spawns for 1358 differ from each other in the delay-like fifth argument (166.66667F
        // and 500.0F) and in the following float.
        g2pWaitSequencer.addAction(buildSpawnAction((byte) 2, (short) 1358, 2, 14, 166.66667F, 0.8984375F, owner));
        g2pWaitSequencer.addAction(buildSpawnAction((byte) 2, (short) 1358, 2, 14, 500.0F, 0.46875F, owner));
        // All four copies target effect 636 and use indices 0 to 3. Only the last float varies:
        // 0.0F, 0.0F, 0.07501221F and 0.25F.
        g2pWaitSequencer.addAction(addControllerCopy(-1, 636, 0, 9, 8, 0.0F));
        g2pWaitSequencer.addAction(addControllerCopy(-1, 636, 1, 9, 8, 0.0F));
        g2pWaitSequencer.addAction(addControllerCopy(-1, 636, 2, 9, 8, 0.07501221F));
        g2pWaitSequencer.addAction(addControllerCopy(-1, 636, 3, 9, 8, 0.25F));
        g2pWaitSequencer.endGroup();
        g2pWaitSequencer.beginGroup();
        g2pWaitSequencer.addAction(buildColorAction(4, 0.0F, 0.9375F, 0.025F, 0));
        g2pWaitSequencer.endGroup();
        g2pWaitSequencer.beginGroup();
        g2pWaitSequencer.addStep(buildLoopAction(0, true));
        g2pWaitSequencer.addStep(buildLoopAction(1, true));
        g2pWaitSequencer.endGroup();
        g2pWaitSequencer.beginGroup();
        g2pWaitSequencer.addAction(buildColorAction(4, 0.9375F, 0.0F, 0.025F, 0));
        g2pWaitSequencer.addAction(buildPositionAction(0.4F, 0.0F));
        g2pWaitSequencer.endGroup();
        g2pWaitSequencer.beginGroup();
        g2pWaitSequencer.endGroup();
        // As in the other builders, the chain is stored and targeted before play.
        currentAction = g2pWaitSequencer;
        g2pWaitSequencer.add(context.target);
        context.play(g2pWaitSequencer);
        return this;
    }

    public ForestSceneBuilder2(BattleUnit battleUnit) {
        super(battleUnit);
    }
}
