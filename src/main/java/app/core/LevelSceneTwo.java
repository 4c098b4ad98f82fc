/*
 * Scene that builds its action sequence with a SceneBuilder21 around effect 666, stores it as the
 * current action, adds the context's stage and plays it on the context. Visibility of target 18 is
 * switched on in the first group and off again in the closing group, which surrounds the spawn,
 * strike, scale and controller-copy actions.
 */
package app.core;

public final class LevelSceneTwo extends Scene {

    /**
     * Builds this scene's action sequence and attaches it to the context.
     *
     * @return this scene
     */
    @Override
    public final Scene build() {
        final SceneBuilder21 create = SceneBuilder21.create();
        create.beginGroup();
        // Paired with the buildVisibilityAction(18, false) call in the closing group.
        create.add(this.buildVisibilityAction(18, true));
        create.add(this.buildIconAction(0, 0.4f));
        create.add(super.buildSpawnAction((byte)2, (short)1535, 1, 14, 0.0f, 0.9921875f, super.owner));
        create.add(super.buildSpawnAction((byte)2, (short)1439, 2, 14, 0.0f, 0.625f, super.owner));
        create.add(super.buildStrikeAction(2, 1, 1120.0f, 160.0f));
        create.add(super.playEffect(666));
        // Unlike the other controllers, this one comes from addAdjustedController with an extra
        // 720.0 argument.
        create.add(this.addAdjustedController(666, 1, 9, 11, 0.5f, 720.0f));
        create.endGroup();
        create.beginGroup();
        create.add(super.buildFadeOutAction(16, 1));
        create.add(super.buildIconAction(1, 0.45f));
        // The scale animation is passed through DuelUtils.configureAnimation with 0.4 instead of
        // being added directly.
        DuelUtils.configureAnimation(create, super.buildScaleAnimation(16, 2, 0.0f, 0.032f, 0.100097656f, -0.100097656f, 1), 0.4f);
        create.add(super.addControllerCopy(-1, 666, 0, 11, 8, 0.5f));
        create.add(super.buildSpawnAction((byte)2, (short)1895, 1, 16, 0.0f, 0.9921875f, super.owner));
        // Copies 2 and 3 go through drawPairScaled with factors 0.6 and 0.8. Copy 2 is then added
        // once more with a plain add.
        ConversionUtils.drawPairScaled(create, super.addControllerCopy(-1, 666, 2, 11, 8, 0.5f), 0.6f);
        ConversionUtils.drawPairScaled(create, super.addControllerCopy(-1, 666, 3, 11, 8, 0.5f), 0.8f);
        create.add(super.addControllerCopy(-1, 666, 2, 11, 8, 0.5f));
        create.endGroup();
        create.endGroup();
        create.endGroup();
        create.beginGroup();
        create.add(super.buildFadeOutAction(16, 0));
        create.add(this.buildVisibilityAction(18, false));
        create.add(super.buildPositionAction(0.4f, 0.0f));
        create.endGroup();
        create.beginGroup();
        create.endGroup();
        super.currentAction = create;
        create.add(super.context.stage);
        super.context.play(super.currentAction);
        return this;
    }

    public LevelSceneTwo(final BattleUnit unit) {
        super(unit);
    }
}
