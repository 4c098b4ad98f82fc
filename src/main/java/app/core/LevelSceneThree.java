/*
 * Scene that builds its action sequence with a SceneBuilder21 around effect 665, stores it as the
 * current action, adds the context's stage and plays it on the context. It opens with an icon
 * group, then spawns, color fades, controller copies and scale steps, and ends with a fade-out, a
 * position action and an empty group.
 */
package app.core;

public final class LevelSceneThree extends Scene {

    /**
     * Builds this scene's action sequence and attaches it to the context.
     *
     * @return this scene
     */
    @Override
    public final Scene build() {
        final SceneBuilder21 create = SceneBuilder21.create();
        create.beginGroup();
        create.add(this.buildIconAction(0, 0.4f));
        create.endGroup();
        create.beginGroup();
        create.add(super.buildSpawnAction((byte)2, (short)1415, 1, 14, 0.0f, 0.9921875f, super.owner));
        // This fade on target 14 runs from 0.0 to 0.75; the later fade on the same target reverses
        // it, from 0.75 to 0.0.
        create.add(super.buildColorFade(14, 0.25f, 0.0f, 0.75f, 32767));
        create.add(this.buildIconAction(1, 0.4f));
        create.reset();
        create.add(0.4f);
        create.beginGroup();
        create.add(super.playEffect(665));
        create.add(super.addControllerCopy(-1, 665, 0, 11, 8, 0.5f));
        create.add(super.addControllerCopy(-1, 665, 1, 11, 8, 0.5f));
        create.add(super.buildSpawnAction((byte)2, (short)1420, 2, 16, 0.0f, 0.9921875f, super.owner));
        create.add(super.buildFadeOutAction(16, 1));
        // The scale animation is handed to ViewUtils3.appendBlock with the builder instead of
        // being added with add.
        ViewUtils3.appendBlock(create, super.buildScaleAnimation(16, 2, 0.0f, 0.096f, -0.30004883f, 0.30004883f, 1));
        create.add(super.buildColorFade(14, 0.25f, 0.75f, 0.0f, 32767));
        create.add(super.buildFadeOutAction(16, 0));
        create.add(super.buildPositionAction(0.4f, 0.0f));
        create.endGroup();
        create.beginGroup();
        create.endGroup();
        super.currentAction = create;
        create.add(super.context.stage);
        super.context.play(super.currentAction);
        return this;
    }

    public LevelSceneThree(final BattleUnit unit) {
        super(unit);
    }
}
