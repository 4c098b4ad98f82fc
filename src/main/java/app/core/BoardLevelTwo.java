/*
 * Scripts a single animation sequence for a battle unit in build. It adds spawns, a strike, color
 * fades and copies of effect 610 to a SceneBuilder21 from SceneBuilder21.obtain. One outer block
 * comes first, followed by a group with repeat 1.4 and an inner block. The builder is then stored
 * as currentAction, attached to the context's owner and played by the context.
 */
package app.core;

public final class BoardLevelTwo extends Scene
{
    public BoardLevelTwo(BattleUnit unit)
    {
        super(unit);
    }

    @Override
    public final Scene build()
    {
        SceneBuilder21 builder = SceneBuilder21.obtain();

        builder.begin();

        builder.add(buildIconAction(0, 0.4F));

        builder.add(buildColorAction(4, 0.0F, 0.75F, 0.05F, 0));
        // This fade on 14 goes from 0.0 to 0.75. Later fades in the group swap these two values
        // back and forth on 14 and 16, all with the same last argument 13311.
        builder.add(buildColorFade(14, 1.75F, 0.0F, 0.75F, 13311));

        builder.add(buildSpawnAction((byte) 0x02, (short) 1445, 1, 14, 166.66667F, 0.9375F, owner));

        builder.add(buildSpawnAction((byte) 0x02, (short) 1376, 1, 14, 1000.0F, 0.0F, owner));
        builder.add(buildStrikeAction(1, 0, 160.0F, 640.0F));
        builder.add(buildSpawnAction((byte) 0x02, (short) 1505, 1, 14, 1000.0F, 0.859375F, owner));

        builder.add(buildSpawnAction((byte) 0x02, (short) 1458, 2, 14, 333.33334F, 0.859375F, owner));
        builder.add(buildSpawnAction((byte) 0x02, (short) 1458, 2, 14, 666.6667F, 0.859375F, owner));

        builder.add(buildFadeOutAction(14, 1));

        builder.setEffect(playEffect(610));

        // Copies of effect 610 use the third arguments 0, 2 and 3 here. The copy with 1 is added
        // inside the group instead.
        builder.add(addControllerCopy(-1, 610, 0, 9, 8, 0.5F));
        builder.add(addControllerCopy(-1, 610, 2, 9, 8, 0.5F));
        builder.add(addControllerCopy(-1, 610, 3, 9, 8, 0.5F));

        builder.beginGroup();
        builder.setRepeat(1.4F);

        builder.begin();

        builder.add(buildColorFade(14, 0.5F, 0.75F, 0.0F, 13311));

        builder.add(buildIconAction(1, 0.8F));

        // This spawn of 1458 on 16 goes through ConversionUtils.drawPairScaled with 1.8 instead of
        // add.
        ConversionUtils.drawPairScaled(builder,
                buildSpawnAction((byte) 0x02, (short) 1458, 2, 16, 666.6667F, 0.9375F, owner), 1.8F);

        builder.add(buildColorFade(16, 0.5F, 0.0F, 0.75F, 13311));

        builder.add(addControllerCopy(-1, 610, 1, 11, 8, 0.5F));

        builder.add(buildFadeOutAction(16, 1));

        ViewUtils3.appendBlock(builder, buildMoveAnimation(16, 2, 0.032F, 0.016F, 0.30004883F, 0.0F, 6));

        builder.add(buildColorFade(16, 0.5F, 0.75F, 0.0F, 13311));

        builder.add(buildFadeOutAction(14, 0));
        builder.add(buildFadeOutAction(16, 0));

        builder.add(buildPositionAction(0.4F, 0.0F));

        // The last color action runs from 0.75 back to 0.0 with the same 4 and 0.05 as the opening
        // one. It is passed through ConversionUtils.drawPairAndFlush rather than add.
        ConversionUtils.drawPairAndFlush(builder, buildColorAction(4, 0.75F, 0.0F, 0.05F, 0));

        // The builder must be in currentAction before play, since play is handed the field; it is
        // attached to the context's owner first.
        this.currentAction = builder;
        SceneContext controller = this.context;
        builder.attach(controller.owner);
        controller.play(this.currentAction);
        return this;
    }
}
