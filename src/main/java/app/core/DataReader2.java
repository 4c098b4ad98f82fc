/*
 * Reads one small value per index from the shared NumericTable singleton. The kind fixed at
 * construction picks the value: a bit field of the reader's value at that index, or an unsigned
 * byte from one of two index ranges given by the table's bounds.
 */
package app.core;

public final class DataReader2 extends ChannelFilter {
    public final int kind;

    public DataReader2(ClassTable classTable, int i) {
        super(classTable);
        this.kind = i;
    }

    @Override
    public final int extractIndexedValue(int index) {
        byte b;
        byte b2;
        switch (this.kind) {
            case 0:
                // Kind 0 keeps the low five bits, so the result is 0-31; e.g. a raw value of 0x1A7
                // gives 7.
                return NumericTable.instance.reader.readAt(index) & 31;
            case 1:
                NumericTable numericTable = NumericTable.instance;
                int[] iArr = numericTable.bounds;
                int i = iArr[4];
                int i2 = iArr[5];
                // Bounds slots 4-5 give the half-open range for primary and slots 6-7 the range
                // for secondary; an index in neither range yields 0.
                if (i <= index && index < i2) {
                    b2 = numericTable.primary[index - i];
                } else {
                    int i3 = iArr[6];
                    int i4 = iArr[7];
                    if (i3 > index || index >= i4) {
                        b = 0;
                        return b & 255;
                    }
                    b2 = numericTable.secondary[index - i3];
                }
                b = b2;
                return b & 255;
            case 2:
                // Kind 2 keeps bits 5-7, so the result is 0-7; e.g. 0xE0 gives 7.
                return (NumericTable.instance.reader.readAt(index) & 224) >> 5;
            default:
                // Any other kind keeps bits 8-9, so the result is 0-3.
                return (NumericTable.instance.reader.readAt(index) & 768) >> 8;
        }
    }
}
