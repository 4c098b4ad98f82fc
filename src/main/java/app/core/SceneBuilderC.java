/*
 * Builds and starts a fixed multi-stage effect sequence for a battle unit. The first group sets up
 * an icon, a removal and loop 2. The second ramps colour up and down and spawns several items, two
 * strikes and effect 497 with four controller copies, then fades and scales. The third calls the
 * loop actions for 0 and 1 with true, after the second group called them with false. The last
 * fades out, sets position and ramps colour down through drawPairAndFlush.
 */
package app.core;

public final class SceneBuilderC extends Scene {
    public SceneBuilderC(BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 gameFactoryHolder = SceneBuilder21.create();
        gameFactoryHolder.beginGroup();
        gameFactoryHolder.addAction(this.buildIconAction(1, 0.4f));
        gameFactoryHolder.add(this.buildRemoveAction(26));
        gameFactoryHolder.add(this.buildLoopAction(2, true));
        gameFactoryHolder.endGroup();
        gameFactoryHolder.beginGroup();
        // drawPair wraps this colour action in place of addAction. It runs from 0 to 0.9375, and
        // the next colour call reverses it.
        ConversionUtils.drawPair(gameFactoryHolder, this.buildColorAction(4, 0.0f, 0.9375f, 0.025f, 0));
        gameFactoryHolder.addAction(this.buildSpawnEffectAction(4, 0, 24, 1.12f));
        gameFactoryHolder.add(this.buildLoopAction(1, false));
        gameFactoryHolder.add(this.buildLoopAction(0, false));
        gameFactoryHolder.addAction(this.buildColorAction(4, 0.9375f, 0.0f, 0.025f, 0));
        gameFactoryHolder.addAction(this.buildSpawnAction((byte) 2, (short) 1418, 1, 16, 0.0f, 0.78125f, this.owner));
        gameFactoryHolder.addAction(this.buildSpawnAction((byte) 2, (short) 1376, 1, 16, 1333.3334f, 0.0f, this.owner));
        gameFactoryHolder.addAction(this.buildStrikeAction(1, 0, 0.0f, 1120.0f));
        gameFactoryHolder.addAction(this.buildStrikeAction(1, 1, 800.0f, 480.0f));
        // Four spawns of id 1475 follow, with start values 1000/3 apart from 333.33 to 1333.33,
        // while their sixth argument falls from 0.9921875 to 0.078125.
        gameFactoryHolder.addAction(this.buildSpawnAction((byte) 2, (short) 1475, 2, 16, 333.33334f, 0.9921875f, this.owner));
        gameFactoryHolder.addAction(this.buildSpawnAction((byte) 2, (short) 1475, 2, 16, 666.6667f, 0.390625f, this.owner));
        gameFactoryHolder.addAction(this.buildSpawnAction((byte) 2, (short) 1475, 2, 16, 1000.0f, 0.234375f, this.owner));
        gameFactoryHolder.addAction(this.buildSpawnAction((byte) 2, (short) 1475, 2, 16, 1333.3334f, 0.078125f, this.owner));
        gameFactoryHolder.add(this.playEffect(497));
        gameFactoryHolder.addAction(this.addControllerCopy(-1, 497, 0, 11, 8, 0.5f));
        gameFactoryHolder.addAction(this.addControllerCopy(-1, 497, 1, 11, 8, 0.5f));
        gameFactoryHolder.addAction(this.addControllerCopy(-1, 497, 2, 11, 8, 0.5f));
        // The fourth copy of effect 497 goes through drawPairScaled with 0.4 rather than
        // addAction.
        ConversionUtils.drawPairScaled(gameFactoryHolder, this.addControllerCopy(-1, 497, 3, 11, 8, 0.5f), 0.4f);
        gameFactoryHolder.addAction(this.buildFadeOutAction(16, 1));
        ViewUtils3.appendBlock(gameFactoryHolder, this.buildScaleAnimation(16, 2, 0.016f, 0.032f, -0.30004883f, 0.39990234f, 4));
        gameFactoryHolder.addAction(this.buildColorAction(4, 0.0f, 0.9375f, 0.05f, 0));
        gameFactoryHolder.endGroup();
        gameFactoryHolder.beginGroup();
        gameFactoryHolder.add(this.buildLoopAction(0, true));
        gameFactoryHolder.add(this.buildLoopAction(1, true));
        gameFactoryHolder.endGroup();
        gameFactoryHolder.beginGroup();
        gameFactoryHolder.addAction(this.buildFadeOutAction(16, 0));
        gameFactoryHolder.addAction(this.buildPositionAction(0.4f, 0.0f));
        // The closing colour ramp mirrors the one that opens the second group, running from 0.9375
        // down to 0.
        ConversionUtils.drawPairAndFlush(gameFactoryHolder, this.buildColorAction(4, 0.9375f, 0.0f, 0.025f, 0));
        this.currentAction = gameFactoryHolder;
        gameFactoryHolder.add(this.context.resources);
        this.context.play(this.currentAction);
        return this;
    }
}
