/*
 * Builds and starts a scene for the owning unit around effect 291. build adds, in order, the
 * effect and an icon, a chain of spawns and one strike, a run of controller copies, a colour fade
 * and a scale animation, loop toggles for slots 1, 0 and 2, more colour work and fade-outs, then a
 * position action and an empty group. The builder becomes currentAction, receives the context's
 * sceneRoot and is played, and build returns this.
 */
package app.core;

public final class DesertLayout extends Scene {
    public DesertLayout(BattleUnit ownerUnit) {
        super(ownerUnit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.add(playEffect(291));
        builder.addAction(buildIconAction(0, 0.4f));
        builder.addAction(buildSpawnAction((byte) 2, (short) 1426, 1, 14, 0.0f, 0.9375f, owner));
        builder.addAction(buildSpawnAction((byte) 2, (short) 1497, 0, 14, 0.0f, 0.546875f, owner));
        builder.addAction(buildSpawnAction((byte) 2, (short) 1376, 0, 14, 833.3333f, 0.0f, owner));
        builder.addAction(buildStrikeAction(0, 0, 0.0f, 720.0f));
        // Controller copies for effect 291 use third arguments 0 to 7; the copy for 6 goes through
        // configureAnimation with 0.6f, the one for 7 is added directly, and 0 to 5 follow later
        // with 0.75f.
        DuelUtils.configureAnimation(builder, addControllerCopy(-1, 291, 6, 9, 8, 0.5f), 0.6f);
        builder.addAction(buildIconAction(1, 0.8f));
        builder.addAction(addControllerCopy(-1, 291, 7, 9, 11, 0.5f));
        builder.addAction(buildColorAction(2, 0.0f, 0.8125f, 0.05f, 31));
        ViewUtils3.appendBlock(builder, buildSpawnAction((byte) 2, (short) 1425, 1, 14, 0.0f, 0.9921875f, owner));
        builder.addAction(buildSpawnAction((byte) 2, (short) 1475, 1, 16, 0.0f, 0.9375f, owner));
        builder.addAction(buildSpawnAction((byte) 2, (short) 1475, 0, 16, 166.66667f, 0.9375f, owner));
        builder.addAction(buildSpawnAction((byte) 2, (short) 1475, 1, 16, 333.33334f, 0.9375f, owner));
        builder.addAction(addControllerCopy(-1, 291, 0, 11, 8, 0.75f));
        builder.addAction(addControllerCopy(-1, 291, 1, 11, 8, 0.75f));
        builder.addAction(addControllerCopy(-1, 291, 2, 11, 8, 0.75f));
        builder.addAction(addControllerCopy(-1, 291, 3, 11, 8, 0.75f));
        builder.addAction(addControllerCopy(-1, 291, 4, 11, 8, 0.75f));
        builder.addAction(addControllerCopy(-1, 291, 5, 11, 8, 0.75f));
        // This colour fade on slot 16 runs from 0.0f to 0.625f; a later call with the same 0.75f
        // and 31 values runs it back from 0.625f to 0.0f.
        builder.addAction(buildColorFade(16, 0.75f, 0.0f, 0.625f, 31));
        builder.addAction(buildScaleAnimation(16, 2, 0.016f, 0.032f, -0.19995117f, 0.30004883f, 6));
        builder.add(buildRemoveAction(15));
        // The loop flags flip between two passes: here slots 1 and 0 are set false and slot 2
        // true, and later slots 1 and 0 go back to true and slot 2 to false.
        builder.add(buildLoopAction(1, false));
        builder.add(buildLoopAction(0, false));
        builder.add(buildLoopAction(2, true));
        ConversionUtils.drawPair(builder, buildSpawnEffectAction(2, 0, 8, 0.032f));
        builder.addAction(buildColorFade(16, 0.75f, 0.625f, 0.0f, 31));
        // Two colour actions mirror each other: slot 3 goes from 0.0f to 1.0f through
        // configureAnimation with 0.32f, then slot 2 goes from 1.0f to 0.0f, both with step
        // 0.025f.
        DuelUtils.configureAnimation(builder, buildColorAction(3, 0.0f, 1.0f, 0.025f, 0), 0.32f);
        builder.addAction(buildColorAction(2, 1.0f, 0.0f, 0.025f, 0));
        builder.addAction(buildFadeOutAction(16, 0));
        builder.add(buildLoopAction(1, true));
        builder.add(buildLoopAction(0, true));
        builder.add(buildLoopAction(2, false));
        builder.addAction(buildPositionAction(0.4f, 0.0f));
        builder.addAction(buildFadeOutAction(14, 0));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        // play receives currentAction, so it is assigned before the sceneRoot is appended and the
        // scene is played.
        currentAction = builder;
        SceneContext host = this.context;
        builder.add(host.sceneRoot);
        host.play(currentAction);
        return this;
    }
}
