/*
 * Builds and plays a multi-stage battle scene on one SceneBuilder21. A first block spawns,
 * strikes, adds copies of effect 527 and switches loops; a second block follows after a delay of
 * 2.44; a third sets the loops again; and a last block fades out and positions before the builder
 * becomes currentAction, gets the context's layer and is played.
 */
package app.core;

public final class ZoneSceneBuilder extends Scene {
    public ZoneSceneBuilder(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.reset();
        builder.add(this.buildIconAction(0, 0.4F));
        builder.add(this.buildFadeOutAction(14, 1));
        builder.add(this.buildSpawnAction((byte)2, (short)1497, 1, 14, 0.0F, 0.8984375F, this.owner));
        builder.add(this.buildSpawnAction((byte)2, (short)1505, 1, 14, 2166.6667F, 0.8984375F, this.owner));
        builder.add(this.buildStrikeAction(1, 0, 0.0F, 2000.0F));
        builder.add(this.buildSpawnAction((byte)2, (short)1509, 2, 14, 2166.6667F, 0.859375F, this.owner));
        // Three spawns of the same id at 2333.3333, 2583.3333 and 2833.3333, each 250 apart, with
        // decreasing last values.
        builder.add(this.buildSpawnAction((byte)2, (short)1475, 2, 16, 2333.3333F, 0.9921875F, this.owner));
        builder.add(this.buildSpawnAction((byte)2, (short)1475, 2, 16, 2583.3333F, 0.46875F, this.owner));
        builder.add(this.buildSpawnAction((byte)2, (short)1475, 2, 16, 2833.3333F, 0.234375F, this.owner));
        builder.append(this.playEffect(527));
        builder.add(this.addControllerCopy(-1, 527, 0, 9, 8, 0.5F));
        builder.add(this.addControllerCopy(-1, 527, 3, 9, 8, 0.5F));
        builder.add(this.addControllerCopy(-1, 527, 4, 9, 8, 0.5F));
        // Four controller copies of 527 with indices 0, 3, 4 and 5 are added in this block;
        // indices 1 and 2 follow in the second block.
        DuelUtils.configureAnimation(builder, this.addControllerCopy(-1, 527, 5, 9, 8, 0.5F), 2.2F);
        builder.add(this.buildIconAction(1, 0.4F));
        builder.add(this.buildColorFade(14, 1.25F, 0.0F, 0.75F, 32767));
        builder.append(this.buildRemoveAction(1));
        // Loop 2 is switched on and loops 0 and 1 off here; the third block reverses this.
        builder.append(this.buildLoopAction(2, true));
        // Color action 4 goes from 0 to 0.875 here, and action 3 goes back from 0.875 to 0 in the
        // second block.
        ConversionUtils.drawPairScaled(builder, this.buildColorAction(4, 0.0F, 0.875F, 0.025F, 0), 2.32F);
        builder.append(this.buildLoopAction(0, false));
        builder.append(this.buildLoopAction(1, false));
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.delay(2.44F);
        builder.reset();
        builder.add(this.buildColorAction(3, 0.875F, 0.0F, 0.025F, 0));
        builder.add(this.buildColorFade(14, 0.5F, 0.75F, 0.0F, 32767));
        builder.add(this.buildSpawnEffectAction(2, 0, 4, 0.016F));
        builder.add(this.addControllerCopy(-1, 527, 1, 11, 8, 0.5F));
        builder.add(this.addControllerCopy(-1, 527, 2, 11, 8, 0.5F));
        builder.add(this.buildFadeOutAction(16, 1));
        builder.add(this.buildMoveAnimation(16, 2, 0.032F, 0.016F, 0.30004883F, 0.0F, 6));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.reset();
        builder.append(this.buildLoopAction(1, true));
        builder.append(this.buildLoopAction(0, true));
        builder.append(this.buildLoopAction(2, false));
        builder.endGroup();
        builder.reset();
        builder.add(this.buildColorAction(2, 0.8125F, 0.0F, 0.05F, 0));
        builder.add(this.buildFadeOutAction(14, 0));
        builder.add(this.buildFadeOutAction(16, 0));
        // The last block ends with drawPairAndFlush on the position action rather than an add.
        ConversionUtils.drawPairAndFlush(builder, this.buildPositionAction(0.4F, 0.0F));
        this.currentAction = builder;
        SceneContext scene = this.context;
        builder.add(scene.layer);
        scene.play(this.currentAction);
        return this;
    }
}
