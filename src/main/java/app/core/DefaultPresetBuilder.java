/*
 * Builds and starts a scene. After begin, build adds three spawns and effect 452, then a run of
 * adjusted controllers for that effect, two more spawns, a strike, more controllers and a position
 * action. It closes with end calls and adds an empty begin/end group. Finally it stores the
 * builder as the current action, appends the context camera and plays it.
 */
package app.core;

public final class DefaultPresetBuilder extends Scene
{
    public DefaultPresetBuilder(BattleUnit owner)
    {
        super(owner);
    }

    @Override
    public final Scene build()
    {
        SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.begin();
        builder.add(
            buildSpawnAction((byte) 2, (short) 1510, 1, 16, 0.0F, 0.8984375F, this.owner));
        builder.add(
            buildSpawnAction((byte) 2, (short) 1452, 2, 14, 666.6667F, 0.9375F, this.owner));
        builder.add(
            buildSpawnAction((byte) 2, (short) 1452, 1, 14, 750.0F, 0.9375F, this.owner));
        builder.add(this.playEffect(452));
        // Six controllers with middle arguments 11, 9 are drawn with scales rising by 0.06, from
        // 0.06 to 0.36. A seventh then goes through ViewUtils3.appendBlock with no scale.
        ConversionUtils.drawPairScaled(builder, this.addAdjustedController(452, 0, 11, 9, 0.5F, 360.0F), 0.06F);
        ConversionUtils.drawPairScaled(builder, this.addAdjustedController(452, 0, 11, 9, 0.5F, 360.0F), 0.12F);
        ConversionUtils.drawPairScaled(builder, this.addAdjustedController(452, 0, 11, 9, 0.5F, 360.0F), 0.18F);
        ConversionUtils.drawPairScaled(builder, this.addAdjustedController(452, 0, 11, 9, 0.5F, 360.0F), 0.24F);
        ConversionUtils.drawPairScaled(builder, this.addAdjustedController(452, 0, 11, 9, 0.5F, 360.0F), 0.3F);
        ConversionUtils.drawPairScaled(builder, this.addAdjustedController(452, 0, 11, 9, 0.5F, 360.0F), 0.36F);
        ViewUtils3.appendBlock(builder, this.addAdjustedController(452, 0, 11, 9, 0.5F, 360.0F));
        // From here the two middle arguments are swapped to 9, 11. After the spawns and strike
        // this run resumes at 0.18, reaches 0.3, and its last entry jumps to 0.9.
        ConversionUtils.drawPairScaled(builder, this.addAdjustedController(452, 0, 9, 11, 0.5F, 360.0F), 0.06F);
        ConversionUtils.drawPairScaled(builder, this.addAdjustedController(452, 0, 9, 11, 0.5F, 360.0F), 0.12F);
        builder.add(
            buildSpawnAction((byte) 2, (short) 1510, 1, 14, 0.0F, 0.8984375F, this.owner));
        builder.add(
            buildSpawnAction((byte) 2, (short) 1455, 2, 16, 500.0F, 0.9375F, this.owner));
        builder.add(
            buildSpawnAction((byte) 2, (short) 1376, 2, 16, 1833.3334F, 0.0F, this.owner));
        builder.add(this.buildStrikeAction(2, 0, 0.0F, 1600.0F));
        ConversionUtils.drawPairScaled(builder, this.addAdjustedController(452, 0, 9, 11, 0.5F, 360.0F), 0.18F);
        ConversionUtils.drawPairScaled(builder, this.addAdjustedController(452, 0, 9, 11, 0.5F, 360.0F), 0.24F);
        ConversionUtils.drawPairScaled(builder, this.addAdjustedController(452, 0, 9, 11, 0.5F, 360.0F), 0.3F);
        ConversionUtils.drawPairScaled(builder, this.addAdjustedController(452, 0, 9, 11, 0.5F, 360.0F), 0.9F);
        builder.add(this.buildPositionAction(0.4F, 0.0F));
        builder.end();
        builder.end();
        builder.end();
        builder.begin();
        builder.end();
        // currentAction is set before play because play reads the field, and the camera is
        // appended only after every group has been closed.
        this.currentAction = builder;
        SceneContext context = this.context;
        builder.add(context.camera);
        context.play(this.currentAction);
        return this;
    }
}
