package app.core;

/**
 * Open-addressing map of object keys to float values: linear probing over a power-of-two table,
 * keys placed by a multiplicative hash shifted right by {@code shift}. HashSetIterator walks and
 * removes its slots directly.
 */
public class ObjectFloatMap {
    public Object[] keys;
    public float[] values;
    public int size;
    public int mask;
    public int shift;

    public ObjectFloatMap() {
        this.keys = new Object[16];
        this.values = new float[16];
        this.mask = 15;
        this.shift = Long.numberOfLeadingZeros(15);
    }
}
