package app.core;

/**
 * Open-addressing map of object keys to int values: linear probing over a power-of-two table,
 * keys placed by a multiplicative hash shifted right by {@code shift}. MapEntryIterator walks and
 * removes its slots directly.
 */
public class ObjectHashMap {
    public Object[] keys;
    public int[] values;
    public int size;
    public int mask;
    public int shift;

    public ObjectHashMap() {
        this.keys = new Object[16];
        this.values = new int[16];
        this.mask = 15;
        this.shift = Long.numberOfLeadingZeros(15);
    }
}
