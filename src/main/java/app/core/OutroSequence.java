/*
 * Builds the outro animation for a battle unit as a series of action groups, then stores it,
 * attaches it to the root view and plays it. It opens by showing 18 and setting icon 0, then runs
 * spawns, strikes, effect 442 and controller copies. After endStep and a 0.12 entry, a final group
 * reverses the earlier settings.
 */
package app.core;

public final class OutroSequence extends Scene {
    public OutroSequence(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        // Unlike the intro, this starts from SceneBuilder21.create() and opens every group
        // explicitly.
        SceneBuilder21 seq = SceneBuilder21.create();
        seq.beginGroup();
        seq.add(buildVisibilityAction(18, true));
        seq.add(buildIconAction(0, 0.4f));
        seq.endGroup();
        seq.beginGroup();
        seq.add(buildSpawnAction((byte) 2, (short) 1418, 3, 14, 0.0f, 0.9375f, this.owner));
        seq.add(buildSpawnAction((byte) 2, (short) 1376, 3, 14, 1666.6666f, 0.0f, this.owner));
        seq.add(buildStrikeAction(3, 0, 0.0f, 1600.0f));
        seq.add(buildStrikeAction(3, 1, 1120.0f, 480.0f));
        seq.add(buildFadeOutAction(14, 1));
        seq.add(buildMoveAnimation(14, 2, 0.016f, 0.032f, 0.19995117f, 0.0f, 10));

        seq.add(playEffect(442));
        seq.add(addControllerCopy(-1, 442, 2, 9, 8, 0.5f));
        ConversionUtils.drawPair(seq, addControllerCopy(-1, 442, 3, 9, 8, 0.5f));
        seq.add(buildSpawnAction((byte) 2, (short) 1420, 2, 14, 0.0f, 0.9375f, this.owner));
        seq.add(buildFadeOutAction(14, 0));
        seq.endGroup();
        seq.beginGroup();
        seq.add(buildColorAction(2, 0.0f, 0.8125f, 0.05f, 0));
        seq.add(buildIconAction(1, 0.4f));
        seq.endGroup();
        seq.beginGroup();

        seq.add(buildSpawnAction((byte) 2, (short) 1475, 1, 16, 0.0f, 0.9375f, this.owner));
        seq.add(buildSpawnAction((byte) 2, (short) 1424, 2, 16, 0.0f, 0.859375f, this.owner));
        seq.add(buildSpawnAction((byte) 2, (short) 1475, 1, 16, 366.66666f, 0.78125f, this.owner));
        seq.add(buildSpawnAction((byte) 2, (short) 1475, 2, 16, 750.0f, 0.46875f, this.owner));
        seq.add(buildSpawnAction((byte) 2, (short) 1475, 2, 16, 1083.3334f, 0.234375f, this.owner));

        seq.add(addControllerCopy(-1, 442, 0, 11, 8, 0.5f));
        seq.add(buildRemoveAction(1));
        seq.add(addControllerCopy(-1, 442, 1, 11, 8, 0.5f));

        seq.add(buildSpawnEffectAction(2, 0, 4, 0.016f));
        // Loop 2 is turned on and loops 1 and 0 are turned off here. The last group flips each of
        // them back.
        seq.add(buildLoopAction(2, true));
        seq.add(buildLoopAction(1, false));
        seq.add(buildLoopAction(0, false));
        seq.add(buildFadeOutAction(16, 1));
        seq.endStep();
        seq.add(0.12f);
        seq.beginGroup();
        ConversionUtils.drawPair(seq, buildScaleAnimation(16, 2, 0.016f, 0.032f, -0.19995117f, 0.19995117f, 2));
        ConversionUtils.drawPair(seq, buildColorAction(3, 0.0f, 1.0f, 0.05f, 0));
        seq.add(buildColorAction(2, 1.0f, 0.0f, 0.025f, 0));
        seq.add(buildLoopAction(1, true));
        seq.add(buildLoopAction(0, true));
        seq.add(buildLoopAction(2, false));
        // The last group resets the position, fades 16 with 0 and hides 18, undoing the 1 and true
        // passed earlier.
        seq.add(buildPositionAction(0.4f, 0.0f));
        seq.add(buildFadeOutAction(16, 0));
        seq.add(buildVisibilityAction(18, false));
        seq.endGroup();
        seq.beginGroup();
        seq.endGroup();
        // currentAction is set before play, and play receives this same sequence.
        this.currentAction = seq;
        seq.add(this.context.rootView);
        this.context.play(this.currentAction);
        return this;
    }
}
