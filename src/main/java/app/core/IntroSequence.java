/*
 * Builds the intro animation for a battle unit as a grouped action sequence, then stores it,
 * attaches it to the context's root view and plays it. The first stage spawns, strikes, plays
 * effect 700 and adds controller copies for the owner. A closing group then passes 0 to the
 * fade-outs for 14 and 16, which first got 1, and hides 18, which was shown with true.
 */
package app.core;

public final class IntroSequence extends Scene {
    public IntroSequence(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 seq = ViewUtils3.buildFloatValue(0.6f);

        seq.add(buildSpawnAction((byte) 2, (short) 1445, 1, 14, 0.0f, 0.9921875f, this.owner));
        seq.add(buildStrikeAction(1, 0, 0.0f, 960.0f));
        seq.add(buildStrikeAction(1, 1, 800.0f, 160.0f));
        seq.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 1000.0f, 0.0f, this.owner));
        seq.add(buildFadeOutAction(14, 1));

        seq.add(playEffect(700));
        seq.add(addControllerCopy(-1, 700, 1, 9, 8, 0.049987793f));
        ConversionUtils.drawPairScaled(seq, addControllerCopy(-1, 700, 1, 9, 8, 0.049987793f), 0.64f);
        seq.add(buildVisibilityAction(18, true));
        seq.add(buildFadeOutAction(16, 1));
        seq.add(buildIconAction(1, 0.4f));

        seq.add(addControllerCopy(-1, 700, 1, 11, 8, 0));
        seq.add(addControllerCopy(-1, 700, 1, 11, 8, 0.049987793f));
        ConversionUtils.drawPairScaled(seq, addControllerCopy(-1, 700, 2, 11, 8, 0.049987793f), 1.04f);
        seq.add(addControllerCopy(-1, 700, 0, 11, 8, 0.5f));

        seq.add(buildSpawnAction((byte) 2, (short) 1445, 2, 16, 0.0f, 0.9921875f, this.owner));
        seq.add(buildStrikeAction(2, 0, 0.0f, 1280.0f));
        seq.add(buildStrikeAction(2, 1, 800.0f, 480.0f));
        seq.add(buildSpawnAction((byte) 2, (short) 1376, 2, 16, 1333.3334f, 0.0f, this.owner));

        seq.add(buildSpawnAction((byte) 2, (short) 1568, 1, 16, 666.6667f, 0.9921875f, this.owner));
        seq.add(buildMoveAnimation(16, 2, 0.032f, 0.016f, 0.30004883f, 0.0f, 12));

        // Three endGroup calls close the nesting before the closing group begins.
        seq.endGroup();
        seq.endGroup();
        seq.endGroup();

        seq.beginGroup();
        seq.add(buildFadeOutAction(14, 0));
        seq.add(buildFadeOutAction(16, 0));
        seq.add(buildPositionAction(0.4f, 0.0f));
        seq.add(buildVisibilityAction(18, false));
        seq.endGroup();
        // An empty group ends the sequence.
        seq.beginGroup();
        seq.endGroup();

        // currentAction is assigned before play, and play receives this same sequence.
        this.currentAction = seq;
        seq.add(this.context.rootView);
        this.context.play(this.currentAction);
        return this;
    }
}
