/*
 * Creates nine instances whose byte code and int value are equal, 0 through 8, and holds them in
 * order in ALL_VALUES. Five of them are also named constants, and LOOKUP indexes every one by
 * code, so a code byte maps back to its shared instance.
 */
package app.core;

public final class EntityInfo {
    public final byte code;
    public static final EntityInfo[] ALL_VALUES;
    public static final EntityInfo EIGHT;
    public static final EntityInfo FOUR;
    public static final ByteObjectMap LOOKUP;
    public static final EntityInfo ONE;
    public static final EntityInfo SIX;
    public static final EntityInfo TWO;
    public final int value;
    public static final EntityInfo ZERO;

    static {
        ZERO = new EntityInfo((byte) 0, 0);
        ALL_VALUES = new EntityInfo[]{ZERO, new EntityInfo((byte) 1, 1), new EntityInfo((byte) 2, 2), new EntityInfo((byte) 3, 3), new EntityInfo((byte) 4, 4), new EntityInfo((byte) 5, 5), new EntityInfo((byte) 6, 6), new EntityInfo((byte) 7, 7), new EntityInfo((byte) 8, 8)};
        ONE = ALL_VALUES[1];
        TWO = ALL_VALUES[2];
        FOUR = ALL_VALUES[4];
        SIX = ALL_VALUES[6];
        EIGHT = ALL_VALUES[8];
        LOOKUP = new ByteObjectMap();
        // Iterates a clone, but LOOKUP still holds the same instances as ALL_VALUES; code 3 maps
        // to ALL_VALUES[3].
        EntityInfo[] values = ALL_VALUES.clone();
        int i;
        for(i = 0; i < values.length; ++i) {
            LOOKUP.put(values[i].code, values[i]);
        }
    }

    public EntityInfo(byte code, int value) {
        super();
        this.value = value;
        this.code = code;
    }
}
