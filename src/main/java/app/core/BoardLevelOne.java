/*
 * Scripts two animation sequences for a battle unit by filling a SceneBuilder21 from
 * SceneBuilder21.obtain with blocks of actions. Each block is opened by begin and closed by end,
 * and some blocks sit inside groups given a repeat value. asSelf and build each produce a
 * different sequence from the same kinds of actions. Each then stores the builder as
 * currentAction, attaches it to the context's owner and hands it to the context to play. Both
 * return this scene.
 */
package app.core;

public final class BoardLevelOne extends Scene
{
    public BoardLevelOne(BattleUnit unit)
    {
        super(unit);
    }

    @Override
    public final Scene asSelf()
    {
        // The builder is filled strictly in call order, so moving an add across a begin or end
        // puts it into a different block.
        SceneBuilder21 builder = SceneBuilder21.obtain();

        builder.begin();
        builder.add(buildIconAction(0, 0.4F));
        builder.add(buildMoveAnimation(14, 1, 0.016F, 0.096F, -1.0F, 0.0F, 1));
        builder.add(buildSpawnAction((byte) 0x02, (short) 1421, 1, 14, 0.0F, 0.859375F, owner));
        builder.end();

        builder.begin();
        builder.add(buildFadeOutAction(14, 1));
        builder.end();

        builder.begin();
        // The group opened here takes the repeat value 0.6 set right after it, and the blocks that
        // follow are added while it is open.
        builder.beginGroup();
        builder.setRepeat(0.6F);

        builder.begin();
        builder.add(buildSpawnAction((byte) 0x02, (short) 1524, 1, 14, 0.0F, 0.9375F, owner));
        // The second spawn of 1524 differs only in its 666.6667 value and goes through
        // ViewUtils3.appendBlock rather than add.
        ViewUtils3.appendBlock(builder, buildSpawnAction((byte) 0x02, (short) 1524, 1, 14, 666.6667F, 0.9375F, owner));
        builder.add(buildMoveAnimation(14, 1, 0.0F, 0.096F, 1.0F, 0.0F, 1));
        builder.add(buildSpawnAction((byte) 0x02, (short) 1421, 1, 14, 0.0F, 0.859375F, owner));
        builder.end();

        // A begin followed directly by end adds a step with no actions to the sequence.
        builder.begin();
        builder.end();

        builder.begin();
        builder.add(buildPositionAction(0.4F, 0.0F));
        // The fade-out on 14 passes 0 as its last argument, where the opening block passed 1.
        builder.add(buildFadeOutAction(14, 0));
        builder.end();

        builder.begin();
        builder.end();

        // currentAction must hold the builder before play is called, because play receives
        // this.currentAction rather than the local variable. The builder is attached to the
        // context's owner before playing.
        this.currentAction = builder;
        SceneContext controller = this.context;
        builder.attach(controller.owner);
        controller.play(this.currentAction);

        return this;
    }

    @Override
    public final Scene build()
    {
        SceneBuilder21 builder = SceneBuilder21.obtain();

        builder.begin();
        // This color action runs from 0.0 to 0.8125. The closing block's color action runs back
        // from 0.8125 to 0.0 with the same 4 and 0.075.
        builder.add(buildColorAction(4, 0.0F, 0.8125F, 0.075F, 0));
        builder.add(buildIconAction(0, 0.4F));
        builder.end();

        builder.begin();
        builder.add(buildFadeOutAction(14, 1));
        builder.end();

        builder.begin();
        builder.add(buildSpawnAction((byte) 0x02, (short) 1421, 1, 14, 0.0F, 0.9375F, owner));
        builder.end();

        builder.begin();
        builder.end();

        builder.begin();
        builder.add(buildFadeOutAction(14, 0));
        builder.end();

        builder.begin();
        builder.add(buildIconAction(1, 0.4F));
        builder.end();

        builder.begin();
        builder.add(buildSpawnAction((byte) 0x02, (short) 1475, 1, 16, 0.0F, 0.9375F, owner));
        builder.add(buildSpawnAction((byte) 0x02, (short) 1424, 2, 16, 0.0F, 0.9375F, owner));
        builder.setEffect(playEffect(295));
        // The three copies of effect 295, chosen just above with setEffect, differ only in their
        // third argument: 0, 1 and 2.
        builder.add(addControllerCopy(-1, 295, 0, 11, 8, 0.5F));
        builder.add(addControllerCopy(-1, 295, 1, 11, 8, 0.5F));
        builder.add(addControllerCopy(-1, 295, 2, 11, 8, 0.5F));
        builder.add(buildFadeOutAction(16, 1));
        builder.beginGroup();
        // The group repeats with 0.2 and holds one inner block with a single move animation. The
        // two end calls after it balance the beginGroup and the outer begin.
        builder.setRepeat(0.2F);

        builder.begin();
        builder.add(buildMoveAnimation(16, 2, 0.0F, 0.032F, 0.5F, 0.0F, 9));
        builder.end();

        builder.end();
        builder.end();

        builder.begin();
        builder.add(buildPositionAction(0.4F, 0.0F));
        builder.add(buildColorAction(4, 0.8125F, 0.0F, 0.075F, 0));
        builder.add(buildFadeOutAction(16, 0));
        builder.end();

        builder.begin();
        builder.end();

        this.currentAction = builder;
        SceneContext controller = this.context;
        builder.attach(controller.owner);
        controller.play(this.currentAction);

        return this;
    }
}
