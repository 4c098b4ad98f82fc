/*
 * Builds a battle animation as a chain of grouped steps on one sequencer. Steps include an icon,
 * colour changes, unit spawns, effect 574 with its controller copies, a position change, strike
 * and fade actions, and a move animation. The chain is then handed to the context to play.
 */
package app.core;

public final class CaveSceneBuilder2 extends Scene {

    // Assembles the grouped step sequence, stores it as the current action and attaches it to the context.
    @Override
    public final Scene build() {
        // A new sequencer is made on every call, so calling build again does not append to an
        // earlier chain.
        SceneBuilder21 g2pWaitSequencer = SceneBuilder21.create();
        g2pWaitSequencer.beginGroup();
        g2pWaitSequencer.addAction(buildIconAction(0, 0.4F));
        g2pWaitSequencer.endGroup();
        g2pWaitSequencer.beginGroup();
        g2pWaitSequencer.addAction(buildColorAction(4, 0.0F, 0.8125F, 0.1F, 10570));
        g2pWaitSequencer.addAction(buildSpawnAction((byte) 2, (short) 1455, 1, 14, 0.0F, 0.9921875F, owner));
        g2pWaitSequencer.addAction(buildSpawnAction((byte) 2, (short) 1427, 2, 14, 0.0F, 0.546875F, owner));
        // This differs from the previous spawn only in the fifth argument, 500.0F instead of 0.0F.
        g2pWaitSequencer.addAction(buildSpawnAction((byte) 2, (short) 1427, 2, 14, 500.0F, 0.546875F, owner));
        // The controller copies below use the same id 574 as this effect and differ only in the
        // third argument, 0, 1 and 2.
        g2pWaitSequencer.addStep(playEffect(574));
        g2pWaitSequencer.addAction(addControllerCopy(-1, 574, 0, 9, 8, 0.25F));
        g2pWaitSequencer.addAction(addControllerCopy(-1, 574, 1, 9, 8, 0.25F));
        g2pWaitSequencer.addAction(addControllerCopy(-1, 574, 2, 9, 8, 0.25F));
        g2pWaitSequencer.addAction(buildPositionAction(0.75F, 0.0F));
        g2pWaitSequencer.beginGroup();
        g2pWaitSequencer.add(0.48F);
        g2pWaitSequencer.beginGroup();
        // This is the same controller copy as the index-2 one above, added through a scaled pair
        // with factor 1.68F.
        ConversionUtils.drawPairScaled(g2pWaitSequencer, addControllerCopy(-1, 574, 2, 9, 8, 0.25F), 1.68F);
        g2pWaitSequencer.addAction(buildSpawnAction((byte) 2, (short) 1450, 2, 16, 0.0F, 0.390625F, owner));
        g2pWaitSequencer.addAction(buildStrikeAction(2, 1, 560.0F, 400.0F));
        g2pWaitSequencer.addAction(buildSpawnAction((byte) 2, (short) 1376, 2, 16, 1000.0F, 0.0F, owner));
        g2pWaitSequencer.addAction(buildColorFade(16, 0.75F, 0.0F, 0.375F, 5125));
        g2pWaitSequencer.addAction(buildFadeOutAction(16, 1));
        ViewUtils3.appendBlock(g2pWaitSequencer, buildMoveAnimation(16, 2, 0.016F, 0.016F, 0.19995117F, 0.0F, 12));
        // The arguments are the reverse of the colour action at the start of the group: 0.8125F to
        // 0.0F instead of 0.0F to 0.8125F.
        g2pWaitSequencer.addAction(buildColorAction(4, 0.8125F, 0.0F, 0.1F, 10570));
        // This mirrors the earlier fade: 0.375F and 0.0F are swapped, and the fade-out flag goes
        // from 1 to 0.
        g2pWaitSequencer.addAction(buildColorFade(16, 0.75F, 0.375F, 0.0F, 5125));
        g2pWaitSequencer.addAction(buildFadeOutAction(16, 0));
        g2pWaitSequencer.endGroup();
        g2pWaitSequencer.beginGroup();
        g2pWaitSequencer.endGroup();
        // The chain is stored and given its target before play is called.
        currentAction = g2pWaitSequencer;
        g2pWaitSequencer.add(context.target);
        context.play(g2pWaitSequencer);
        return this;
    }

    public CaveSceneBuilder2(BattleUnit battleUnit) {
        super(battleUnit);
    }
}
