/*
 * Scene whose build assembles grouped actions in a SceneBuilder21, stores them as currentAction,
 * attaches them to the context's stage and starts playback. A show step and icon come first. A
 * block of spawns, strikes, copies of effect 726 and scale and move animations follows. It ends
 * with a position change, a fade-out and the hide step. The order of add calls inside each group
 * is the order the actions are placed.
 */
package app.core;

public final class SceneBuilder10 extends Scene {
    public SceneBuilder10(BattleUnit context) {
        super(context);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.beginGroup();
        builder.addStep(this.buildVisibilityAction(18, true));
        builder.add(this.buildIconAction(0, 0.4f));
        builder.endGroup();
        builder.beginGroup();
        builder.add(this.buildSpawnAction(
                (byte) 2, (short) 1467, 1, 14, 0f,
                0.9921875f, this.owner));
        builder.add(this.buildSpawnAction(
                (byte) 2, (short) 1455, 2, 14, 0f,
                0.9921875f, this.owner));
        builder.add(this.buildStrikeAction(2, 0,
                0f, 1280f));
        builder.add(this.buildStrikeAction(2, 1,
                960f, 320f));
        builder.add(this.buildSpawnAction(
                (byte) 2, (short) 1376, 2, 14,
                1333.3334f, 0f, this.owner));
        // Effect 726 is played as its own step before its four controller copies are added.
        builder.addStep(this.playEffect(726));
        builder.add(this.addControllerCopy(-1, 726, 1, 9, 8, 0.5f));
        builder.add(this.addControllerCopy(-1, 726, 3, 9, 8, 0.5f));
        builder.add(this.addControllerCopy(-1, 726, 0, 9, 11, 0.5f));
        builder.add(this.addControllerCopy(-1, 726, 2, 11, 8, 0.5f));
        builder.add(this.buildScaleAnimation(14, 2, 0.016f,
                0.32f, 0.19995117f, -0.19995117f, 1));
        // The move animation is added through drawPairScaled with factor 0.8 rather than a plain
        // add.
        ConversionUtils.drawPairScaled(
                builder, this.buildMoveAnimation(14, 2, 0f, 0.048f,
                        0.30004883f, 0f, 10), 0.8f);
        builder.add(this.buildScaleAnimation(16, 2, 0.016f,
                0.032f, -0.19995117f, 0.19995117f, 4));
        builder.add(this.buildIconAction(1, 0.3f));
        builder.add(this.buildSpawnAction(
                (byte) 2, (short) 1420, 1, 16,
                166.66667f, 0.9921875f, this.owner));
        builder.add(this
                .buildSpawnAction((byte) 2, (short) 1420, 1, 16,
                        250f, 0.78125f, this.owner));
        builder.add(this.buildSpawnAction(
                (byte) 2, (short) 1420, 1, 16,
                333.33334f, 0.9921875f, this.owner));
        builder.add(this.buildFadeOutAction(16, 1));
        builder.endGroup();
        builder.endGroup();

        builder.endGroup();
        builder.beginGroup();
        builder.add(this.buildPositionAction(0.3f, 0f));
        builder.add(this.buildFadeOutAction(16, 0));
        builder.addStep(this.buildVisibilityAction(18, false));
        builder.endGroup();
        builder.beginGroup();

        builder.endGroup();
        // currentAction is set before play because play is handed that field. build returns this.
        this.currentAction = builder;
        SceneContext host = this.context;
        builder.attach(host.stage);
        host.play(this.currentAction);
        return this;
    }
}
