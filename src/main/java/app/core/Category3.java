/*
 * Defines nine fixed instances that pair a sequential code 0 to 8 with a byte wire id, where
 * VALUES lists them in code order and LAST is the final one.
 */
package app.core;

public final class Category3 {
    public static final Category3 ZERO = new Category3(0, (byte) 0);
    public static final Category3 ONE = new Category3(1, (byte) 1);
    public static final Category3 TWO = new Category3(2, (byte) 2);
    public static final Category3[] VALUES;
    public static final Category3 LAST;

    public final int code;
    /**
     * Wire ids are not contiguous: 0, 1, 2, then 31, 40, 41, 100, 101, 102.
     */
    public final byte wireId;

    static {
        Category3 limited = new Category3(3, (byte) 31);
        Category3 ultimate = new Category3(4, (byte) 40);
        Category3 elite = new Category3(5, (byte) 41);
        Category3 vip = new Category3(6, (byte) 100);
        Category3 annualSubscription = new Category3(7, (byte) 101);
        Category3 lifetimeSubscription = new Category3(8, (byte) 102);
        // The array position equals the code, so VALUES[c].code == c for every entry.
        VALUES = new Category3[] {ZERO, ONE, TWO, limited, ultimate, elite, vip, annualSubscription, lifetimeSubscription};
        LAST = lifetimeSubscription;
    }

    public Category3(int code, byte wireId) {
        this.code = code;
        this.wireId = wireId;
    }
}
