/*
 * Builds a scripted scene for an attacking unit. The first group fades with flag 1, adds six spawn
 * actions, plays effect 357 and then runs two waves of adjusted and copied controllers, each wave
 * after a 0.8 pause. A later group fades with flag 0 and repositions, and the last group is empty.
 * The finished sequence becomes currentAction, gets the context's clock added and is played by the
 * context.
 */
package app.core;

public final class SceneBuilder extends Scene
{
    public SceneBuilder(BattleUnit attacker)
    {
        super(attacker);
    }

    @Override
    public final Scene build()
    {
        SceneBuilder21 seqBuilder = SceneBuilder21.create();
        seqBuilder.begin();
        seqBuilder.add(this.buildFadeOutAction(18, 1));
        // The six spawns use two ids. For 1421 the fifth argument steps by about 166.67 from
        // 166.67 to 500, and for 1436 from 500 to 833.33, all with 0.78125.
        seqBuilder.add(this.buildSpawnAction((byte) 2, (short) 1421, 1, 14, 166.66667F, 0.78125F, this.owner));
        seqBuilder.add(this.buildSpawnAction((byte) 2, (short) 1421, 1, 14, 333.33334F, 0.78125F, this.owner));
        seqBuilder.add(this.buildSpawnAction((byte) 2, (short) 1421, 1, 14, 500.0F, 0.78125F, this.owner));
        seqBuilder.add(this.buildSpawnAction((byte) 2, (short) 1436, 2, 16, 500.0F, 0.78125F, this.owner));
        seqBuilder.add(this.buildSpawnAction((byte) 2, (short) 1436, 2, 16, 666.6667F, 0.78125F, this.owner));
        seqBuilder.add(this.buildSpawnAction((byte) 2, (short) 1436, 2, 16, 833.3333F, 0.78125F, this.owner));
        seqBuilder.addEffect(this.playEffect(357));
        seqBuilder.pause(0.8F);
        // In each wave two adjusted controllers go through drawPairScaled, with 0.2 and 0.4 in the
        // first wave and 0.6 and 0.8 in the second, and a third is added plainly. The second wave
        // passes 0 where the first passes 1.
        ConversionUtils.drawPairScaled(seqBuilder, this.addAdjustedController(357, 0, 9, 1, 0.25F, 240.0F), 0.2F);
        ConversionUtils.drawPairScaled(seqBuilder, this.addAdjustedController(357, 0, 9, 1, 0.25F, 240.0F), 0.4F);
        seqBuilder.add(this.addAdjustedController(357, 0, 9, 1, 0.25F, 240.0F));
        seqBuilder.add(this.addControllerCopy(-1, 357, 1, 1, 8, 0.25F));
        seqBuilder.add(this.addControllerCopy(-1, 357, 2, 1, 8, 0.25F));
        seqBuilder.pause(0.8F);
        ConversionUtils.drawPairScaled(seqBuilder, this.addAdjustedController(357, 0, 9, 0, 0.25F, 240.0F), 0.6F);
        ConversionUtils.drawPairScaled(seqBuilder, this.addAdjustedController(357, 0, 9, 0, 0.25F, 240.0F), 0.8F);
        seqBuilder.add(this.addAdjustedController(357, 0, 9, 0, 0.25F, 240.0F));
        seqBuilder.add(this.addControllerCopy(-1, 357, 1, 0, 8, 0.25F));
        seqBuilder.add(this.addControllerCopy(-1, 357, 2, 0, 8, 0.25F));
        seqBuilder.end();
        seqBuilder.end();
        seqBuilder.end();
        seqBuilder.begin();
        seqBuilder.add(this.buildFadeOutAction(18, 0));
        seqBuilder.add(this.buildPositionAction(0.4F, 0.0F));
        seqBuilder.end();
        seqBuilder.begin();
        seqBuilder.end();
        // currentAction is set before play, which receives it as the action to run.
        this.currentAction = seqBuilder;
        SceneContext context = this.context;
        seqBuilder.add(context.clock);
        context.play(this.currentAction);
        return this;
    }
}
