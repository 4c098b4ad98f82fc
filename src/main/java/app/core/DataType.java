/*
 * Pairs a byte code with an int value. The static TYPES table holds seven fixed entries coded 0 to
 * 6, of which only codes 0 to 2 carry a nonzero value.
 */
package app.core;

public final class DataType {

    public static final DataType TYPES[];
    public static DataType cache[];

    public final byte code;

    public final int value;

    public DataType(int i, int k) {
        // The int argument is narrowed to a byte, so codes above 127 wrap to negative values.
        this.code = (byte) i;
        this.value = k;
    }

    static {
        TYPES = (new DataType[] {
            new DataType(0, 8074), new DataType(1, 8075), new DataType(2, 8076), new DataType(3, 0), new DataType(4, 0), new DataType(5, 0), new DataType(6, 0)
        });
    }
}
