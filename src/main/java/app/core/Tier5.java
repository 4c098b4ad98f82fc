/*
 * Three fixed tiers with codes 0, 1 and 2. The constructor throws if a code differs from its
 * expected index, so VALUES lists the tiers with each one's position equal to its code.
 */
package app.core;

public final class Tier5 {
    public final byte code;
    public final static Tier5 LEVEL_1;
    public final static Tier5 LEVEL_2;
    public final static Tier5[] VALUES;
    public final static Tier5 LEVEL_0;

    static {
        LEVEL_1 = new Tier5(1, 1);
        LEVEL_2 = new Tier5(2, 2);
        LEVEL_0 = new Tier5(0, 0);
        VALUES = new Tier5[]{LEVEL_0, LEVEL_1, LEVEL_2}.clone();
    }

    public Tier5(int expectedIndex, int code2) {
        this.code = (byte) code2;
        if (code2 != expectedIndex) throw new RuntimeException();
    }
}
