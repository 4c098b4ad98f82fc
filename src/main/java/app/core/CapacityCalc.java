package app.core;

/**
 * Sizes the backing tables of the open-addressing hash maps and sets.
 */
public final class CapacityCalc {
    private CapacityCalc() {
    }

    /**
     * The smallest power of two, at least 2, that holds capacity entries without going over
     * loadFactor.
     */
    public static int tableSize(int capacity, float loadFactor) {
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity must be >= 0: " + capacity);
        }
        int tableSize = MathUtils.nextPowerOfTwo(Math.max(2, (int) Math.ceil(capacity / loadFactor)));
        if (tableSize > 1 << 30) {
            throw new IllegalArgumentException("The required capacity is too large: " + capacity);
        }
        return tableSize;
    }
}
