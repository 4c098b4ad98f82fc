/*
 * Fixed set of five values whose codes and ranks are both 0..4. ALL lists them in code order and
 * BY_CODE indexes them by code. The four direction constants alias ALL[1] to ALL[4], so TIER_1 is
 * the same object as SOUTH and TIER_3 the same as WEST.
 */
package app.core;

public final class Tier2
{
    public final byte code;
    public static final ByteObjectMap BY_CODE;
    public final int rank;
    public static final Tier2[] ALL;
    public static final Tier2 TIER_3;
    public static final Tier2 TIER_1;
    public static final Tier2 TIER_0;
    /**
     * The side a map connection (StyleKey.owner, read by MapData) leads to, by the same codes:
     * 1 south, 2 north, 3 west, 4 east.
     */
    public static final Tier2 SOUTH, NORTH, WEST, EAST;
    
    public Tier2(final byte b, final int rank) {
        this.rank = rank;
        this.code = b;
    }
    
    static {
        TIER_0 = new Tier2((byte)0, 0);
        TIER_1 = new Tier2((byte)1, 1);
        final Tier2 tier_2 = new Tier2((byte)2, 2);
        TIER_3 = new Tier2((byte)3, 3);
        ALL = new Tier2[] { Tier2.TIER_0, Tier2.TIER_1, tier_2, Tier2.TIER_3, new Tier2((byte)4, 4) };
        SOUTH = ALL[1];
        NORTH = ALL[2];
        WEST = ALL[3];
        EAST = ALL[4];
        final Tier2[] array = Tier2.ALL.clone();
        BY_CODE = new ByteObjectMap();
        final Tier2[] array2 = array;
        // Iterates a copy of ALL and fills BY_CODE with all five entries, each keyed by its code.
        for (int length = array2.length, i = 0; i < length; ++i) {
            final Tier2 tier_3 = array2[i];
            Tier2.BY_CODE.put(tier_3.code, tier_3);
        }
    }
}
