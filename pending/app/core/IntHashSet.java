package app.core;

/**
 * An unordered set of ints kept in an open-addressing table, where a 0 slot is empty; the key 0
 * itself is recorded by hasZero.
 */
public final class IntHashSet {
    public int size;
    public int[] table;
    public boolean hasZero;
    public final float loadFactor;

    public IntHashSet() {
        this.loadFactor = 0.8f;
        this.table = new int[CapacityCalc.tableSize(51, loadFactor)];
    }
}
