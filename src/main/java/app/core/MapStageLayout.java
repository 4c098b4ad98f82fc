/*
 * Builds and plays a scene in two sweeps of controllers that all share controller base 560. Each
 * sweep begins with three spawns and an icon action. A run of adjusted controllers follows, passed
 * through helper calls whose values climb in steps of 0.06. A bare 0.3f value sits between the
 * sweeps, and a position group and an empty group close the scene. The builder then becomes
 * currentAction, takes the render target and is played by the context.
 */
package app.core;

public final class MapStageLayout extends Scene {
    public MapStageLayout(final BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        final SceneBuilder21  builder = SceneBuilder21.create();
        // The effect and every controller call below use this one base id. Changing it here moves
        // them all together.
        int baseController = 560;

        builder.beginGroup();
        builder.add(this.buildSpawnAction((byte) 2, (short) 1473, 1, 16, 0.0f, 0.5078125f, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1452, 2, 14, 666.6667f, 0.9375f, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1452, 1, 16, 750.0f, 0.9375f, this.owner));
        builder.add(this.buildIconAction(1, 0.25f));
        builder.setEffect(this.playEffect(baseController));
        builder.add(this.addControllerCopy(-1, baseController, 0, 9, 8, 0.5f));
        // The first sweep's adjusted controllers take values 0.06, 0.12, 0.18 and 0.24, and a last
        // one is added directly without a value.
        DuelUtils.configureAnimation(builder, this.addAdjustedController(baseController, 0, 11, 9, 0.5f, 360.0f), 0.06f);
        ConversionUtils.drawPairScaled(builder, this.addAdjustedController(baseController, 0, 11, 9, 0.5f, 360.0f), 0.12f);
        ConversionUtils.drawPairScaled(builder, this.addAdjustedController(baseController, 0, 11, 9, 0.5f, 360.0f), 0.18f);
        ConversionUtils.drawPairScaled(builder, this.addAdjustedController(baseController, 0, 11, 9, 0.5f, 360.0f), 0.24f);
        builder.add(this.addAdjustedController(baseController, 0, 11, 9, 0.5f, 360.0f));
        builder.add(this.buildIconAction(0, 0.25f));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.add(0.3f);
        builder.beginGroup();
        // The first sweep's steps continue at 0.36, followed by one more controller added through
        // appendBlock.
        ConversionUtils.drawPairScaled(builder, this.addAdjustedController(baseController, 0, 11, 9, 0.5f, 360.0f), 0.36f);
        ViewUtils3.appendBlock(builder, this.addAdjustedController(baseController, 0, 11, 9, 0.5f, 360.0f));
        // From here the two middle arguments swap to 9 and 11, mirroring the first sweep; its
        // values run from 0.06 to 0.3.
        DuelUtils.configureAnimation(builder, this.addAdjustedController(baseController, 0, 9, 11, 0.5f, 360.0f), 0.06f);
        // These spawns repeat the first group's layout with 1471 in place of 1473 and every 14 and
        // 16 argument swapped.
        builder.add(this.buildSpawnAction((byte) 2, (short) 1471, 1, 14, 0.0f, 0.5078125f, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1452, 2, 16, 666.6667f, 0.9375f, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1452, 1, 14, 750.0f, 0.9375f, this.owner));
        builder.add(this.buildIconAction(1, 0.25f));
        ConversionUtils.drawPairScaled(builder, this.addAdjustedController(baseController, 0, 9, 11, 0.5f, 360.0f), 0.12f);
        ConversionUtils.drawPairScaled(builder, this.addAdjustedController(baseController, 0, 9, 11, 0.5f, 360.0f), 0.18f);
        ConversionUtils.drawPairScaled(builder, this.addAdjustedController(baseController, 0, 9, 11, 0.5f, 360.0f), 0.24f);
        ConversionUtils.drawPairScaled(builder, this.addAdjustedController(baseController, 0, 9, 11, 0.5f, 360.0f), 0.3f);
        builder.add(this.addAdjustedController(baseController, 0, 9, 11, 0.5f, 360.0f));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        // The final group moves the position by 0.25 and 0.0, and the empty group after it is
        // closed before play.
        builder.add(this.buildPositionAction(0.25f, 0.0f));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        this.currentAction = builder;
        final SceneContext context = this.context;
        builder.add(context.renderTarget);
        context.play(this.currentAction);
        return this;
    }

}
