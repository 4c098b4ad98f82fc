/*
 * Assembles one scene as five consecutive action groups in a SceneBuilder21, then attaches it to
 * the context root and starts playing it. The first and third groups hold only an icon action,
 * while the others mix spawn, strike, controller-copy, loop and colour actions in the order
 * written.
 */
package app.core;

public final class SpellScene extends Scene {
    public SpellScene(final BattleUnit battleUnit) {
        super(battleUnit);
    }

    /**
     * Returns this scene after storing the assembled builder as currentAction, so the caller
     * receives a scene that is already playing.
     */
    @Override
    public final Scene build() {
        final SceneBuilder21 di = SceneBuilder21.obtain();
        di.beginGroup();
        di.add(this.buildIconAction(0, 0.4f));
        di.endGroup();
        di.beginGroup();
        // The second group uses the same spawn and strike pattern as the fourth, with 14 here in
        // place of 16 as the fourth spawn argument.
        di.add(this.buildSpawnAction((byte)2, (short)1407, 1, 14, 0.0f, 0.9375f, this.owner));
        di.add(this.buildSpawnAction((byte)2, (short)1376, 1, 14, 1333.3334f, 0.0f, this.owner));
        di.add(this.buildStrikeAction(1, 0, 0.0f, 1280.0f));
        di.add(this.buildStrikeAction(1, 1, 960.0f, 320.0f));
        di.add(this.buildSpawnAction((byte)2, (short)1907, 2, 14, 833.3333f, 0.78125f, this.owner));
        di.add(this.playEffect(635));
        di.add(this.addControllerCopy(-1, 635, 4, 9, 8, 0.5f));
        di.add(this.addControllerCopy(-1, 635, 2, 9, 8, 0.5f));
        di.add(this.buildRemoveAction(36));
        di.add(this.addControllerCopy(-1, 635, 0, 9, 8, 0.5f));
        di.add(this.buildColorAction(4, 0.0f, 0.8125f, 0.025f, 0));
        di.endGroup();
        di.beginGroup();
        di.add(this.buildIconAction(1, 0.3f));
        di.endGroup();
        di.beginGroup();
        // The fourth group passes false for loop actions 0 and 1 and true for 2; the fifth passes
        // true for 0 and 1.
        di.add(this.buildLoopAction(0, false));
        di.add(this.buildLoopAction(1, false));
        di.add(this.buildColorAction(3, 0.8125f, 0.0f, 0.025f, 0));
        di.add(this.buildLoopAction(2, true));
        di.add(this.buildSpawnAction((byte)2, (short)1407, 1, 16, 0.0f, 0.9375f, this.owner));
        di.add(this.buildSpawnAction((byte)2, (short)1376, 1, 16, 1333.3334f, 0.0f, this.owner));
        di.add(this.buildStrikeAction(1, 0, 0.0f, 1280.0f));
        di.add(this.buildStrikeAction(1, 1, 960.0f, 320.0f));
        di.add(this.buildSpawnAction((byte)2, (short)1941, 2, 16, 0.0f, 0.9375f, this.owner));
        di.add(this.buildFadeOutAction(16, 1));
        di.add(this.addControllerCopy(-1, 635, 1, 11, 8, 0.5f));
        di.add(this.addControllerCopy(-1, 635, 3, 11, 8, 0.5f));
        di.add(this.addControllerCopy(-1, 635, 5, 11, 8, 0.5f));
        // The scale animation goes through ConversionUtils.drawPair rather than being added
        // directly.
        ConversionUtils.drawPair(di, this.buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.19995117f, -0.19995117f, 6));
        di.add(this.buildColorAction(3, 0.0f, 0.8125f, 0.05f, 0));
        di.endGroup();
        di.beginGroup();
        di.add(this.buildLoopAction(0, true));
        di.add(this.buildLoopAction(1, true));
        di.add(this.buildColorAction(4, 0.8125f, 0.0f, 0.05f, 0));
        di.add(this.buildPositionAction(0.4f, 0.0f));
        di.add(this.buildFadeOutAction(16, 0));
        // The last spawn action goes through drawPairAndFlush, and this group has no endGroup
        // call, unlike the four before it.
        ConversionUtils.drawPairAndFlush(di, this.buildSpawnAction((byte)2, (short)1376, 2, 16, 0.0f, 0.0f, this.owner));
        this.currentAction = di;
        final SceneContext context = this.context;
        // Attaching to the context root comes before play, which receives the same builder just
        // stored in currentAction.
        di.attach(context.root);
        context.play(this.currentAction);
        return this;
    }
}
