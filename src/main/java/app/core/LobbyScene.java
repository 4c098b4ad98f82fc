/*
 * Builds and plays a spell effect as two timed groups of actions. It first takes units from the
 * team index produced by inverting the owner's, filtered by flag 2, and uses them as sources when
 * any are found. The finished builder becomes currentAction, gets the context's render target
 * appended and is handed to the context to play.
 */
package app.core;



import java.util.Arrays;
public final class LobbyScene extends SpellParticles
{
    public static final int DEFAULT_ID = 0;

    public LobbyScene(BattleUnit owner)
    {
        super(owner);
    }

    @Override
    public final SpellParticles build()
    {
        SceneContext ctx = this.context;
        TileGameState gameState = ctx.battle;
        byte invertedTeam = TileGameState.invertByte(this.owner.teamIndex);
        // When the filter yields nothing, the sources set before this call stay in place.
        BattleUnit[] stateArray = (BattleUnit[]) DuelUtils.toArrayOfSize(1, DuelUtils.filterByFlag(2, Arrays.stream(gameState.tiles[invertedTeam])));
        if (stateArray.length > 0)
        {
            this.setSources(stateArray);
        }

        SceneBuilder21 builder = SceneBuilder21.create();
        builder.begin();
        ConversionUtils.drawPair(builder, this.buildColorAction(4, 0.0f, 1.0f, 0.075f, 0));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1480, 1, 14, 0.0f, 0.8984375f, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1376, 1, 14, 1333.3334f, 0.0f, this.owner));
        builder.add(this.buildStrikeAction(1, 1, 640.0f, 640.0f));
        builder.setEffect(this.playEffect(1084));
        builder.end();

        // A second group opens; its last action goes through drawPairAndFlush rather than a
        // separate end() call.
        builder.begin();
        builder.add(this.buildFadeOutAction(16, 1));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1478, 0, 16, 0.0f, 0.3125f, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1728, 2, 16, 0.0f, 0.9375f, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1376, 2, 16, 1333.3334f, 0.0f, this.owner));
        builder.add(this.buildStrikeAction(2, 1, 960.0f, 320.0f));
        builder.add(this.buildStrikeAction(2, 0, 0.0f, 1280.0f));
        ConversionUtils.drawPair(builder, this.buildColorFade(16, 0.75f, 0.0f, 0.625f, 31710));
        builder.add(this.buildColorFade(16, 0.75f, 0.625f, 0.0f, 31710));
        builder.add(this.buildFadeOutAction(16, 0));
        builder.add(this.buildColorAction(4, 1.0f, 0.0f, 0.075f, 0));
        ConversionUtils.drawPairAndFlush(builder, this.buildPositionAction(0.4f, 0.0f));

        // currentAction is set before the render target is added, and build returns this so calls
        // can be chained.
        this.currentAction = builder;
        builder.add(ctx.renderTarget);
        ctx.play(this.currentAction);
        return this;
    }
}
