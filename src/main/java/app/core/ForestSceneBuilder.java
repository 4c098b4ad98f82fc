/*
 * Builds and starts a timed scene for the owning unit. The sequence starts from
 * ViewUtils3.buildFloatValue(0.6F) rather than a fresh builder. It registers effect 461 with four
 * controller copies and fades values toward 0.75, waits 0.6, spawns five staggered units with a
 * fade, a move and another copy, then repeats the fades back to 0. As in build() elsewhere, the
 * builder becomes currentAction, gets the context stage and is played.
 */
package app.core;

public final class ForestSceneBuilder extends Scene
{
    @Override
    public final Scene build()
    {
        SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6F);
        builder.add(buildSpawnAction((byte) 2, (short) 1504, 1, 14, 0.0F, 0.9375F, super.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1505, 2, 14, 1166.6666F, 0.9375F, super.owner));
        builder.setEffect(playEffect(461));
        builder.add(addControllerCopy(-1, 461, 2, 9, 8, 0.4F));
        builder.add(addControllerCopy(-1, 461, 3, 9, 8, 0.4F));
        builder.add(addControllerCopy(-1, 461, 4, 9, 8, 0.4F));
        builder.add(addControllerCopy(-1, 461, 1, 9, 8, 0.4F));
        // The matching fade calls after the spawns repeat these with their 0 and 0.75 values
        // swapped, so each value goes back where it started.
        builder.add(buildColorFade(14, 1.0F, 0.0F, 0.75F, 32767));
        builder.add(buildColorFade(16, 1.0F, 0.0F, 0.75F, 32767));
        builder.add(buildColorAction(4, 0.0F, 0.75F, 0.1F, 32767));
        builder.endGroup();
        builder.beginGroup();
        builder.delay(0.6F);
        builder.endGroup();
        builder.beginGroup();
        // The five spawns share one id, alternate the third argument 1, 2, 1, 2, 1 and step the
        // fifth argument by about 166.67: 0, 166.67, 333.33, 500, 666.67.
        builder.add(buildSpawnAction((byte) 2, (short) 1475, 1, 16, 0.0F, 0.8984375F, super.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1475, 2, 16, 166.66667F, 0.8984375F, super.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1475, 1, 16, 333.33334F, 0.8984375F, super.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1475, 2, 16, 500.0F, 0.8984375F, super.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1475, 1, 16, 666.6667F, 0.8984375F, super.owner));
        builder.add(buildFadeOutAction(16, 1));
        builder.add(buildMoveAnimation(16, 2, 0.0F, 0.048F, 0.8000488F, 0.0F, 10));
        ConversionUtils.drawPair(builder, addControllerCopy(-1, 461, 0, 11, 8, 0.4F));
        builder.add(buildColorFade(14, 1.0F, 0.75F, 0.0F, 32767));
        builder.add(buildColorFade(16, 1.0F, 0.75F, 0.0F, 32767));
        builder.add(buildColorAction(4, 0.75F, 0.0F, 0.1F, 32767));
        builder.delay(0.6F);
        builder.add(buildFadeOutAction(16, 0));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        // currentAction is set before play, so the context plays the builder the scene keeps.
        this.currentAction = builder;
        builder.add(super.context.stage);
        super.context.play(this.currentAction);
        return this;
    }

    public ForestSceneBuilder(BattleUnit owner)
    {
        super(owner);
    }
}
