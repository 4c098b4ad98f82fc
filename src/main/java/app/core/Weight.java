/*
 * Three fixed weights pair a level from 0 to 2 with a byte code of 1, 3 or 5, and a static block
 * indexes them by code.
 */
package app.core;

public final class Weight {

    public static final Weight LIGHT  = new Weight(0, 1);
    public static final Weight MEDIUM = new Weight(1, 3);
    public static final Weight HEAVY  = new Weight(2, 5);


    public static final Weight[] ALL = {LIGHT, MEDIUM, HEAVY};

    /** For quickly looking up what sort of weight a byte refers to */
    public static final ByteObjectMap lookup;

    static {
        Weight[] temp = ALL.clone();
        lookup = new ByteObjectMap();
        // The map is keyed by code, not level, so looking up 3 returns MEDIUM.
        for (final Weight status : temp) lookup.put(status.code, status);
    }

    public final int level;
    public final byte code;

    public Weight(int level, int code) {
        this.level = level;
        this.code = (byte) code;
    }
}
