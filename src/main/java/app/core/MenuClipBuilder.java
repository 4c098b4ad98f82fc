/*
 * Scripts a shorter timed sequence for the owning battle unit and starts it, using the same
 * SceneBuilder21 calls as ClipBuilder. A main block of icon, fade, move, spawn, strike and color
 * actions is followed by one group delayed by 0.32. Later blocks set loop flags and restore colors
 * and fades. Finally the builder is stored, attached to the context target and played.
 */
package app.core;

public final class MenuClipBuilder extends Scene {
    public MenuClipBuilder(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.push();
        builder.add(buildIconAction(0, 0.4f));
        builder.add(buildFadeOutAction(14, 1));
        builder.add(buildMoveAnimation(14, 2, 0.032f, 0.016f, 0.30004883f, 0.0f, 6));
        builder.add(buildSpawnAction((byte)2, (short)1450, 1, 14, 0.0f, 0.859375f, this.owner));
        builder.add(buildSpawnAction((byte)2, (short)1376, 1, 14, 833.3333f, 0.0f, this.owner));
        builder.add(buildStrikeAction(1, 0, 0.0f, 800.0f));
        // The 1407 spawn and the second 1376 spawn are 500 apart (666.67 and 1166.67). Their
        // strike goes through ConversionUtils.drawPair instead of add.
        builder.add(buildSpawnAction((byte)2, (short)1407, 2, 14, 666.6667f, 0.9375f, this.owner));
        builder.add(buildSpawnAction((byte)2, (short)1376, 2, 14, 1166.6666f, 0.0f, this.owner));
        ConversionUtils.drawPair(builder, buildStrikeAction(2, 0, 640.0f, 480.0f));
        builder.add(buildMoveAnimation(14, 2, 0.016f, 0.064f, 2.0f, 0.0f, 1));
        builder.add(buildIconAction(1, 0.55f));
        builder.add(buildColorAction(2, 0.0f, 0.8125f, 0.05f, 0));
        // playEffect(390) comes before every call that passes 390: the two adjusted controllers
        // here and the three controller copies in the delayed group.
        builder.addInstant(playEffect(390));
        builder.add(addAdjustedController(390, 3, 9, 11, 0.5f, 192.0f));
        builder.add(addAdjustedController(390, 4, 9, 11, 0.5f, 192.0f));
        builder.beginGroup();
        builder.delay(0.32f);
        builder.push();
        builder.addInstant(buildRemoveAction(1));
        builder.add(buildSpawnEffectAction(2, 0, 4, 0.016f));
        // This group turns loop 2 on and loops 0 and 1 off, and the next block sets them the other
        // way round.
        builder.addInstant(buildLoopAction(2, true));
        builder.addInstant(buildLoopAction(0, false));
        builder.addInstant(buildLoopAction(1, false));
        builder.add(buildSpawnAction((byte)2, (short)1475, 1, 16, 166.66667f, 0.9375f, this.owner));
        builder.add(addControllerCopy(-1, 390, 0, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 390, 1, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 390, 2, 11, 8, 0.5f));
        builder.add(buildFadeOutAction(16, 1));
        builder.add(buildMoveAnimation(16, 2, 0.032f, 0.016f, 0.30004883f, 0.0f, 6));
        builder.pop();
        builder.pop();
        builder.pop();
        builder.push();
        builder.addInstant(buildLoopAction(1, true));
        builder.addInstant(buildLoopAction(0, true));
        builder.addInstant(buildLoopAction(2, false));
        builder.pop();
        builder.push();
        // Color 2 returns from 0.8125 to 0, undoing the ramp in the main block. Both fades here
        // pass 0, where the earlier ones passed 1.
        builder.add(buildColorAction(2, 0.8125f, 0.0f, 0.05f, 0));
        builder.add(buildFadeOutAction(14, 0));
        builder.add(buildFadeOutAction(16, 0));
        builder.add(buildPositionAction(0.4f, 0.0f));
        builder.pop();
        builder.push();
        builder.pop();
        this.currentAction = builder;
        SceneContext context = this.context;
        builder.attach(context.target);
        context.play(this.currentAction);
        return this;
    }
}
