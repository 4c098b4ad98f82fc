/*
 * Assembles a fixed sequence of grouped actions for its owner, then stores it as the scene's
 * current action, attaches it to the context stage and starts it playing. The first group runs
 * visibility action 18 and an icon, the second spawns, strikes and layers controller copies of
 * effect 657, and a later group runs visibility action 18 with false and the color fade with its
 * values swapped.
 */
package app.core;

public final class ScenePresetA extends Scene {
    public ScenePresetA(BattleUnit gameContext) {
        super(gameContext);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.add(buildVisibilityAction(18, true));
        builder.add(buildIconAction(1, 0.4f));
        builder.endGroup();
        builder.beginGroup();
        builder.add(buildSpawnAction((byte) 2, (short) 1499, 1, 16, 0.0f, 0.9921875f, this.owner));
        builder.add(buildStrikeAction(1, 1, 800.0f, 160.0f));
        builder.add(buildSpawnAction((byte) 2, (short) 1718, 2, 16, 666.6667f, 0.9921875f, this.owner));
        // Every controller copy below refers to effect 657 played here; only the third argument
        // and the last float vary between them.
        builder.add(playEffect(657));
        builder.add(addControllerCopy(-1, 657, 0, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 657, 0, 11, 8, 0.25f));
        builder.add(addControllerCopy(-1, 657, 1, 11, 8, 0.25f));
        builder.add(addControllerCopy(-1, 657, 1, 11, 8, 0.25f));
        builder.add(addControllerCopy(-1, 657, 3, 11, 8, 0.25f));
        builder.add(buildFadeOutAction(16, 1));
        // These two helpers receive the builder and a controller copy instead of the copy going to
        // add, so how it is appended is decided in those helpers.
        DuelUtils.configureAnimation(builder, addControllerCopy(-1, 657, 2, 11, 8, 0.25f), 0.2f);
        ConversionUtils.drawPairScaled(builder, addControllerCopy(-1, 657, 3, 11, 8, 0.25f), 0.6f);
        builder.add(addControllerCopy(-1, 657, 3, 11, 8, 0.25f));
        builder.add(buildColorFade(16, 0.75f, 0.0f, 0.5f, 32064));
        builder.add(buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.19995117f, -0.19995117f, 4));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.add(buildVisibilityAction(18, false));
        builder.add(buildFadeOutAction(16, 0));
        // Swaps the second and third values of the earlier color fade: 0.0 and 0.5 there, 0.5 and
        // 0.0 here.
        builder.add(buildColorFade(16, 0.75f, 0.5f, 0.0f, 32064));
        builder.add(buildPositionAction(0.4f, 0.0f));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        // currentAction is set before attach and play, since play is handed this field rather than
        // the local builder.
        this.currentAction = builder;
        builder.attach(this.context.stage);
        this.context.play(this.currentAction);
        return this;
    }
}
