/*
 * Defines a fixed set of eleven category constants, each with an index, a byte code and two flags.
 * Lookup tables are built once in the static initializer. values lists the constants in index
 * order, valueCopy is a clone of that array, and byCode maps each code back to its constant.
 * Constructor order matters: every constant must exist before the arrays and the map are filled.
 */
package app.core;

import java.util.stream.Stream;

public final class CategoryKind {
    public static final CategoryKind TYPE_0;
    public static final CategoryKind TYPE_1;
    public static final CategoryKind TYPE_2;
    public static final CategoryKind TYPE_3;
    public static final CategoryKind TYPE_4;
    public static final CategoryKind TYPE_5;
    public static final CategoryKind TYPE_6;
    public static final CategoryKind TYPE_7;
    public static final CategoryKind TYPE_8;
    public static final CategoryKind TYPE_9;
    public static final CategoryKind TYPE_10;
    public static final CategoryKind[] values;
    public static final CategoryKind[] valueCopy;
    public static final ByteObjectMap byCode;
    /**
     * For every constant this equals its position in values, and it also equals its code.
     */
    public final int index;
    public final byte code;
    public final boolean featured;
    public final boolean persistent;

    static {
        // Arguments are index, code and rank. The three-argument form leaves featured and
        // persistent false. TYPE_3 to TYPE_7 set both flags, and TYPE_9 and TYPE_10 set only
        // persistent.
        TYPE_0 = new CategoryKind(0, (byte) 0, (byte) 3);
        TYPE_1 = new CategoryKind(1, (byte) 1, (byte) 2);
        TYPE_2 = new CategoryKind(2, (byte) 2, (byte) 1);
        TYPE_3 = new CategoryKind(3, (byte) 3, (byte) 3, true, true);
        TYPE_4 = new CategoryKind(4, (byte) 4, (byte) 2, true, true);
        TYPE_5 = new CategoryKind(5, (byte) 5, (byte) 2, true, true);
        TYPE_6 = new CategoryKind(6, (byte) 6, (byte) 2, true, true);
        TYPE_7 = new CategoryKind(7, (byte) 7, (byte) 3, true, true);
        TYPE_8 = new CategoryKind(8, (byte) 8, (byte) 1);
        TYPE_9 = new CategoryKind(9, (byte) 9, (byte) 2, false, true);
        TYPE_10 = new CategoryKind(10, (byte) 10, (byte) 127, false, true);
        values = new CategoryKind[]{CategoryKind.TYPE_0, CategoryKind.TYPE_1, CategoryKind.TYPE_2, CategoryKind.TYPE_3, CategoryKind.TYPE_4, CategoryKind.TYPE_5, CategoryKind.TYPE_6, CategoryKind.TYPE_7, CategoryKind.TYPE_8, CategoryKind.TYPE_9, CategoryKind.TYPE_10};
        // Cloned, so the loop below and later readers do not share the values array object.
        valueCopy = CategoryKind.values.clone();
        byCode = new ByteObjectMap();
        // The codes 0 to 10 are distinct, so each put adds a new key. A lookup of code 5 gives
        // TYPE_5.
        for (final CategoryKind ce : CategoryKind.valueCopy) {
            CategoryKind.byCode.put(ce.code, ce);
        }
        final CategoryKind[] cs = CategoryKind.valueCopy;
        final CategoryKind[] array = (CategoryKind[]) ConversionUtils.toTypedArray(26, ViewUtils3.filterStream(17, Stream.of(cs)));
        final CategoryKind[] array2 = (CategoryKind[]) ConversionUtils.toTypedArray(27, ViewUtils3.filterStream(18, Stream.of(cs)));
    }

    /**
     * Delegates with featured and persistent both false.
     */
    public CategoryKind(final int index, final byte code, final byte rank) {
        this(index, code, rank, false, false);
    }

    public CategoryKind(final int index, final byte code, final byte rank, final boolean featured, final boolean persistent) {
        this.index = index;
        this.code = code;
        this.featured = featured;
        this.persistent = persistent;
    }
}
