/*
 * Defines five storage tiers, each with a byte code and a weight, plus lookup arrays built in the
 * static block. values holds all five tiers, basicTiers the first three and premiumTiers the first
 * four. tiersByKey maps each code to its tier. Two ActionTypes arrays are also fixed there, one
 * with nine entries and one with the first five.
 */
package app.core;

public final class StorageTier {

    /**
     * BASIC is created in its own initializer rather than in the static block because ACTIVE reads
     * it earlier, in textual order.
     */
    public static final StorageTier BASIC = new StorageTier((byte) 0, 9);
    public static final StorageTier PREMIUM;
    /** The tier the inventory panel shows: the basic one, as nothing switches it yet. */
    public static StorageTier ACTIVE = BASIC;
    public static final StorageTier ULTRA;
    public static final StorageTier[] values;
    public static final StorageTier[] basicTiers;
    public static final StorageTier[] premiumTiers;
    public static final ActionTypes[] flagsById;
    public static final ActionTypes[] flagsOrdered;
    public static final EnumRegistry tiersByKey;
    public final byte code;
    public final int weight;

    public StorageTier(byte code, int weight) {
        this.code = code;
        this.weight = weight;
    }

    static {
        // Codes run from 0 to 4 in tier order. PREMIUM has weight 5, and the other tiers have
        // weight 9.
        StorageTier ADVANCED = new StorageTier((byte) 1, 9);
        StorageTier ROYAL = new StorageTier((byte) 2, 9);
        PREMIUM = new StorageTier((byte) 3, 5);
        ULTRA = new StorageTier((byte) 4, 9);
        StorageTier[] allTiers = {BASIC, ADVANCED, ROYAL, PREMIUM, ULTRA};

        StorageTier[] basicTiers_2 = {BASIC, ADVANCED, ROYAL};
        basicTiers = basicTiers_2;
        premiumTiers = new StorageTier[]{BASIC, ADVANCED, ROYAL, PREMIUM};
        ActionTypes[] flags = new ActionTypes[9];

        flags[0] = ActionTypes.FIRST;
        flags[1] = ActionTypes.SECOND;
        flags[2] = ActionTypes.THIRD;
        flags[3] = ActionTypes.FOURTH;
        flags[4] = ActionTypes.FIFTH;
        flags[5] = ActionTypes.SIXTH;
        flags[6] = ActionTypes.SEVENTH;
        flags[7] = ActionTypes.EIGHTH;
        flags[8] = ActionTypes.NINTH;

        flagsById = flags;
        ActionTypes[] ordered = new ActionTypes[] {
            ActionTypes.FIRST,
            ActionTypes.SECOND,
            ActionTypes.THIRD,
            ActionTypes.FOURTH,
            ActionTypes.FIFTH
        };

        flagsOrdered = ordered;
        tiersByKey = new EnumRegistry();
        // values is a copy of the local array, and tiersByKey is filled from it. For example, code
        // 3 looks up PREMIUM.
        values = allTiers.clone();
        int i = 0;
        int length = values.length;
        while (i < length) {
            StorageTier storageTier = values[i];
            tiersByKey.put(storageTier.code, storageTier);
            i++;
        }
    }
}
