package app.core;

/**
 * Defines an experience progression curve ("growth rate").
 *
 * <p>Each rate describes the total experience required for each level up to 100 via a
 * different expression.</p>
 */
public final class GrowthRate
{
    /* One table entry per level (index 0..100). Values are total experience needed
       to reach that level (level 0 is defined as 0). */
    public final int[] expTable = new int[101];

    /* Stable id for this rate. */
    public final byte rateId;

    /* -----------------------------------------------------------
               Concrete rates available in the game
    ----------------------------------------------------------- */
    public static final GrowthRate rate1;

    public static final EnumRegistry rateLookup;

    static {
        GrowthRate rate0 = new GrowthRate(0);
        rate1 = new GrowthRate(1);
        // Ids 0..5 are the only ones with a formula. Each rate is keyed in rateLookup by its
        // rateId.
        GrowthRate[] rates = { rate0, rate1, new GrowthRate(2), new GrowthRate(3), new GrowthRate(4), new GrowthRate(5) };

        rateLookup = new EnumRegistry();

        for (GrowthRate r : rates.clone()) {
            rateLookup.put(r.rateId, r);
        }
    }

    /**
     * Precompute the experience table for this rate.
     *
     * <ul>
     *   <li><b>0:</b> {@code n^3}</li>
     *   <li><b>1:</b> cubic curve selected by level range (up to 50, 68, 98 and above)</li>
     *   <li><b>2:</b> cubic curve selected by level range (up to 15, 36 and above)</li>
     *   <li><b>3:</b> {@code 1.2*n^3 - 15*n^2 + 100*n - 140}</li>
     *   <li><b>4:</b> {@code 4*n^3/5}</li>
     *   <li><b>5:</b> {@code 5*n^3/4}</li>
     * </ul>
     * Any other id yields 0 for every level. All functions are evaluated directly, then
     * cast to {@code int}. Negative results are clamped to 0.</p>
     */
    /** The total experience needed to reach the level (0..100). */
    public final int expForLevel(int level)
    {
        return this.expTable[level];
    }

    public GrowthRate(int id)
    {
        // The id is narrowed to a byte, so ids outside -128..127 wrap: 256 becomes 0 and builds
        // the n^3 table.
        this.rateId = (byte)id;

        // Build table for levels 0..100
        for (int level = 0; level < 101; level++)
        {
            switch (this.rateId)
            {
                case 0:
                    // At level 100 this is 1,000,000, well inside int range.
                    expTable[level] = (int)Math.pow(level, 3);
                    break;

                case 1:
                    if (level <= 50) {
                        // Level 10 gives 1000*90/50 = 1800. Level 50 gives 125000*50/50 = 125000.
                        expTable[level] = (int)(Math.pow(level, 3) * (100 - level) / 50.0);
                    } else if (level <= 68) {
                        // Level 68 gives 314432*82/100 = 257834 after truncation.
                        expTable[level] = (int)(Math.pow(level, 3) * (150 - level) / 100.0);
                    } else if (level <= 98) {
                        // Level 98 gives 941192*(931/3)/500, about 584166.
                        expTable[level] = (int)(Math.pow(level, 3) * ((1911 - 10 * level) / 3.0) / 500.0);
                    } else { // 99–100
                        // Level 100 gives 1,000,000*60/100 = 600,000, lower than level 98 on this
                        // curve.
                        expTable[level] = (int)(Math.pow(level, 3) * (160 - level) / 100.0);
                    }
                    break;

                case 2:
                    if (level <= 15) {
                        // Level 1 truncates to 0. Level 15 gives 3375*(16/3+24)/50 = 1980.
                        expTable[level] = (int)(Math.pow(level, 3) * ((((level + 1) / 3.0) + 24.0) / 50.0));
                    } else if (level <= 36) {
                        // Level 36 gives 46656*50/50 = 46656.
                        expTable[level] = (int)(Math.pow(level, 3) * ((level + 14.0) / 50.0));
                    } else {
                        // Level 100 gives 1,000,000*82/50 = 1,640,000, the largest value of any
                        // rate.
                        expTable[level] = (int)(Math.pow(level, 3) * ((level / 2.0 + 32.0) / 50.0));
                    }
                    break;

                case 3:
                    // Level 0 gives -140 and level 1 gives -53. Both are clamped below. Level 2
                    // gives 9 and level 100 gives 1,059,860.
                    expTable[level] = (int)(1.2 * Math.pow(level, 3)
                            - 15 * level * level
                            + 100 * level
                            - 140.0);
                    break;

                case 4:
                    // Level 100 gives 800,000.
                    expTable[level] = (int)(4.0 * Math.pow(level, 3) / 5.0);
                    break;

                case 5:
                    // Level 100 gives 1,250,000.
                    expTable[level] = (int)(Math.pow(level, 3) * 5.0 / 4.0);
                    break;

                default:
                    expTable[level] = 0;
            }

            // Clamp negative results at very low levels
            if (expTable[level] < 0) {
                // The cast truncates toward zero, so only results of -1 or lower reach here. For
                // rate 3 that is levels 0 and 1.
                expTable[level] = 0;
            }
        }
    }

    /* -----------------------------------------------------------
                       Public API
    ----------------------------------------------------------- */

    /**
     * Total experience required to be at {@code level}.
     *
     * <p>Returns {@code Integer.MAX_VALUE} for levels above the supported cap (100) to
     * signal “unreachable”. Level indexes are assumed 0..100.</p>
     *
     * @param level desired level (0..100)
     * @return total EXP needed, or {@code Integer.MAX_VALUE} if above cap
     */
    public final int expFor(int level)
    {
        // Only the upper bound is checked. A negative level indexes the table directly and throws
        // ArrayIndexOutOfBoundsException.
        if (level > 100) {
            return Integer.MAX_VALUE;
        }
        return this.expTable[level];
    }
}
