/*
 * Builds a fixed sequence of actions for its owner unit in a SceneBuilder21 and starts it. The
 * first section spawns and strikes, sets icon and color, plays effect 731 with several controller
 * copies and makes index 14 visible. A group at speed 1.4 then moves, spawns, scales, tints and
 * fades indices 14 and 16 before hiding 14 again. The finished builder becomes currentAction, gets
 * the context's target added and is passed to context.play.
 */
package app.core;

public final class TrackPreset extends Scene {
    @Override
    public final Scene build() {
        // The add and append calls below run in a fixed order, and each action is built fresh at
        // its own call.
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.reset();
        builder.add(this.buildSpawnAction((byte) 2, (short) 2006, 1, 14, 0.0f, 0.9921875f, this.owner));
        builder.add(this.buildStrikeAction(1, 1, 640.0f, 320.0f));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1376, 1, 14, 1000.0f, 0.0f, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1976, 2, 14, 833.3333f, 0.9921875f, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1590, 1, 14, 1333.3334f, 0.9921875f, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1995, 2, 16, 2166.6667f, 0.9921875f, this.owner));
        builder.add(this.buildStrikeAction(2, 1, 2080.0f, 160.0f));
        builder.add(this.buildIconAction(0, 0.8f));
        builder.add(this.buildColorAction(4, 0.0f, 0.75f, 0.05f, 0));
        builder.add(this.buildColorFade(14, 0.5f, 0.0f, 0.75f, 22912));
        builder.append(this.playEffect(731));
        // The controller copy passed to DuelUtils.configureAnimation with 0.6 is a separate
        // instance from the identical one added on the next line.
        DuelUtils.configureAnimation(builder, this.addControllerCopy(-1, 731, 4, 9, 8, 0.75f), 0.6f);
        builder.add(this.addControllerCopy(-1, 731, 4, 9, 8, 0.75f));
        builder.add(this.addControllerCopy(-1, 731, 0, 9, 8, 0.75f));
        builder.append(this.buildVisibilityAction(14, true));
        // Two endBlock calls close the first section before beginGroup opens the next.
        builder.endBlock();
        builder.endBlock();
        builder.beginGroup();
        // The speed is set after beginGroup and before the second reset.
        builder.setSpeed(1.4f);
        builder.reset();
        builder.add(this.buildMoveAnimation(14, 1, 0.016f, 0.384f, 0.0f, 12.0f, 0));
        builder.add(this.addControllerCopy(-1, 731, 3, 9, 8, 0.25f));
        builder.add(this.addControllerCopy(-1, 731, 1, 9, 8, 0.25f));
        // ConversionUtils.drawPairScaled receives the builder and a freshly built action with its
        // own factor; down the sequence the factors rise from 1.8 to 4.82.
        ConversionUtils.drawPairScaled(builder, this.addControllerCopy(-1, 731, 6, 9, 8, 0.75f), 1.8f);
        builder.add(this.buildTintAction(14, 3));
        builder.add(this.addControllerCopy(-1, 731, 4, 0, 0, 2.5f));
        ConversionUtils.drawPairScaled(builder, this.addControllerCopy(-1, 731, 7, 0, 0, 2.5f), 3.4f);
        builder.add(this.addControllerCopy(-1, 731, 2, 2, 0, 0.0f));
        builder.add(this.buildIconAction(1, 0.3f));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1816, 1, 16, 0.0f, 0.9921875f, this.owner));
        ConversionUtils.drawPairScaled(builder, this.buildSpawnAction((byte) 2, (short) 1981, 2, 16, 333.33334f, 0.9921875f, this.owner), 3.7f);
        builder.add(this.buildColorFade(16, 0.5f, 0.0f, 0.75f, 22912));
        builder.add(this.buildScaleAnimation(16, 2, 0.016f, 0.064f, 0.30004883f, -0.30004883f, 1));
        builder.add(this.buildMoveAnimation(16, 2, 0.016f, 0.016f, 0.5f, 0.0f, 12));
        builder.add(this.addControllerCopy(-1, 731, 3, 11, 8, 0.25f));
        builder.add(this.addControllerCopy(-1, 731, 5, 11, 8, 0.75f));
        builder.add(this.addControllerCopy(-1, 731, 1, 11, 8, 0.75f));
        builder.add(this.buildFadeOutAction(16, 1));
        builder.add(this.buildTintAction(14, 4));
        ConversionUtils.drawPairScaled(builder, this.buildMoveAnimation(14, 5, 0.016f, 0.128f, 0.0f, 0.0f, 0), 4.3f);
        builder.add(this.buildColorAction(4, 0.75f, 0.0f, 0.05f, 0));
        builder.add(this.buildColorFade(14, 0.5f, 0.75f, 0.0f, 22912));
        builder.add(this.buildColorFade(16, 0.5f, 0.75f, 0.0f, 22912));
        builder.add(this.buildFadeOutAction(16, 0));
        ConversionUtils.drawPairScaled(builder, this.buildPositionAction(0.4f, 0.0f), 4.82f);
        // Index 14, made visible at the end of the first section, is hidden again at the end of
        // the second.
        builder.append(this.buildVisibilityAction(14, false));
        builder.endBlock();
        builder.endBlock();
        // Three endBlock calls, then a reset and a last endBlock, close the open sections.
        builder.endBlock();
        builder.reset();
        builder.endBlock();
        // currentAction refers to the builder itself, so the target added next is part of what
        // play receives.
        this.currentAction = builder;
        builder.add(this.context.target);
        this.context.play(this.currentAction);
        return this;
    }

    public TrackPreset(BattleUnit owner) {
        super(owner);
    }
}
