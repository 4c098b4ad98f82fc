/*
 * Scene that assembles a timed action sequence with a SceneBuilder21, stores it as the current
 * action, gives it the context's stage and starts it on the context. build adds icon, spawn,
 * strike, scale, effect 493 and controller-copy actions inside groups, then a group with a
 * fade-out and a position action, then an empty group.
 */
package app.core;

public final class LevelSceneOne extends Scene {

    /**
     * Builds this scene's action sequence and attaches it to the context.
     *
     * @return this scene
     */
    @Override
    public final Scene build() {
        final SceneBuilder21 create = SceneBuilder21.create();
        create.beginGroup();
        create.add(buildIconAction(0, 0.4f));
        create.reset();
        create.add(0.32f);
        create.beginGroup();
        create.add(buildSpawnAction((byte)2, (short)1452, 1, 14, 0.0f, 0.859375f, this.owner));
        create.add(buildSpawnAction((byte)2, (short)1407, 2, 14, 166.66667f, 0.8984375f, this.owner));
        create.add(buildSpawnAction((byte)2, (short)1376, 2, 14, 1500.0f, 0.0f, this.owner));
        create.add(buildStrikeAction(2, 1, 1120.0f, 320.0f));
        create.add(buildScaleAnimation(14, 2, 0.016f, 0.096f, 0.30004883f, -0.30004883f, 1));
        create.add(playEffect(493));
        create.add(addControllerCopy(-1, 493, 3, 9, 8, 0.5f));
        // This controller copy is not added directly; it goes through
        // ConversionUtils.drawPairScaled together with the builder and a factor of 1.52.
        ConversionUtils.drawPairScaled(create, addControllerCopy(-1, 493, 4, 9, 8, 0.5f), 1.52f);
        create.add(buildIconAction(1, 0.4f));
        create.add(buildSpawnAction((byte)2, (short)1511, 1, 16, 333.33334f, 0.9375f, this.owner));
        create.add(buildFadeOutAction(16, 1));
        create.add(addControllerCopy(-1, 493, 0, 11, 8, 0.5f));
        create.add(addControllerCopy(-1, 493, 1, 11, 8, 0.5f));
        // The third copy here uses 0.75 where its neighbors use 0.5, and it is passed to
        // drawPairScaled with the larger factor 1.72.
        ConversionUtils.drawPairScaled(create, addControllerCopy(-1, 493, 2, 11, 8, 0.75f), 1.72f);
        create.add(buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.19995117f, -0.19995117f, 4));
        create.endGroup();
        create.endGroup();
        create.endGroup();
        create.beginGroup();
        create.add(buildFadeOutAction(16, 0));
        create.add(buildPositionAction(0.4f, 0.0f));
        create.endGroup();
        create.beginGroup();
        create.endGroup();
        // The builder is stored first, then given the context's stage, and only then passed to
        // play, so play receives the finished sequence.
        super.currentAction = create;
        create.add(super.context.stage);
        super.context.play(super.currentAction);
        return this;
    }

    public LevelSceneOne(final BattleUnit unit) {
        super(unit);
    }
}
