/*
 * Builds and starts a scene for the owning BattleUnit. Its first group holds an icon step, a fade,
 * two spawned sprites, effect 597 with six controller copies and a move animation. A fade and
 * position group follows, then an empty group. The builder becomes the current action, is attached
 * to the context root and is played.
 */
package app.core;

public final class ScreenLayoutBuilder extends Scene {

    public ScreenLayoutBuilder(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.add(buildIconAction(1, 0.4f));
        builder.add(buildFadeOutAction(14, 1));
        builder.add(buildSpawnAction((byte) 2, (short) 1720, 1, 16, 333.33334f, 0.9921875f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1458, 2, 16, 416.66666f, 0.859375f, this.owner));
        builder.add(playEffect(597));
        builder.add(addControllerCopy(-1, 597, 0, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 597, 1, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 597, 2, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 597, 3, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 597, 4, 11, 8, 0.5f));
        // Copies 0 to 4 are added directly, but the sixth copy goes through configureAnimation
        // together with 0.2.
        DuelUtils.configureAnimation(
                builder,
                addControllerCopy(-1, 597, 5, 11, 8, 0.5f),
                0.2f
        );
        builder.add(buildMoveAnimation(16, 2, 0.032f, 0.016f, 0.30004883f, 0.0f, 3));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.add(buildFadeOutAction(14, 0));
        builder.add(buildPositionAction(0.4f, 0.0f));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        this.currentAction = builder;
        SceneContext context = this.context;
        builder.attach(context.root);
        context.play(this.currentAction);
        return this;
    }
}
