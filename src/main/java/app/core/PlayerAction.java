/*
 * Specializes TileGameState with a time limit chosen by the target callback, a fixed start level
 * of 1, and tile lookup from a per-player grid. Every constructor argument passes straight through
 * to the superclass.
 */
package app.core;

public final class PlayerAction extends TileGameState
{
    public Callback5 target;
    public byte tier;

    public PlayerAction(ElementType m1,
                        Priority m2,
                        BattleSeries loc,
                        int mode,

                        byte m3,
                        byte bestOf,
                        Difficulty start,
                        TileKind gUnits,
                        byte likeGoals,
                        short rounds,
                        Flags army,
                        boolean hide,

                        byte dVsA,
                        byte ploit,
                        MonsterInfo topData,
                        ClauseKey[] isDin,
                        Kind3 dArmy,
                        Callback5[] types,
                        byte category,
                        byte housed,
                        boolean bonus,
                        Module[] sub,
                        BattleUnit[][] tiles,
                        boolean m5,
                        AbstractModData[] rel)
    {
        super(m1, m2, loc, mode, m3, bestOf, start, gUnits, likeGoals, rounds, army, hide, dVsA, ploit, topData,
            isDin, dArmy, types, category, housed, bonus, sub, tiles, m5, rel);
    }

    @Override
    public final short getTimeLimit()
    {
        // target.index is mapped through SwitchMaps.kindMap: kinds 1 to 4 return 393 to 396, kind
        // 5 returns 392, and any other kind falls through to the superclass limit.
        switch (SwitchMaps.kindMap[this.target.index])
        {
            case 1:
            {
                return 393;
            }
            case 2:
            {
                return 394;
            }
            case 3:
            {
                return 395;
            }
            case 4:
            {
                return 396;
            }
            case 5:
            {
                return 392;
            }
        }
        return super.getTimeLimit();
    }

    @Override
    public final byte getStartLevel()
    {
        return 1;
    }

    @Override
    public final BattleUnit getTile(byte playerId, byte handIdx)
    {
        // Only player ids 0 to 3 are looked up; any other id returns null.
        if (playerId >= 0 && playerId <= 3)
        {
            BattleUnit[] hand = this.tiles[playerId];
            // handIdx is checked against the hand's length, so an index at or past the end gives
            // null.
            if (handIdx < hand.length)
            {
                return hand[handIdx];
            }
            else
            {
                return null;
            }
        }
        return null;
    }
}
