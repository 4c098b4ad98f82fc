/*
 * Fixed set of nine record types, each pairing a byte code from -1 to 7 with an int value. BY_CODE
 * indexes them by code after static initialisation. toString prints the Strings2 entry for the
 * value when one exists and otherwise falls back to the default object string.
 */
package app.core;

public final class RecordType {
    public final byte code;
    public final int value;
    public static final ByteObjectMap BY_CODE;

    static {
        RecordType[] values = new RecordType[9];
        values[0] = new RecordType((byte) -1, 30);
        values[1] = new RecordType((byte) 0, 151000);
        values[2] = new RecordType((byte) 1, 190113);
        values[3] = new RecordType((byte) 2, 150491);
        values[4] = new RecordType((byte) 3, 16800063);
        values[5] = new RecordType((byte) 4, 150385);
        values[6] = new RecordType((byte) 5, 16804166);
        values[7] = new RecordType((byte) 6, 150492);
        values[8] = new RecordType((byte) 7, 16805166);
        ByteObjectMap map = new ByteObjectMap();
        BY_CODE = map;
        // The nine codes are all distinct, so each type gets its own key in BY_CODE.
        for (RecordType type : (RecordType[]) values.clone())
            map.put(type.code, type);
    }

    public RecordType(byte code, int value) {
        this.code = code;
        this.value = value;
    }

    @Override
    public final String toString() {
        IntHashBase map = Strings2.table;
        int key = this.value;
        // hasKey is checked first, so a value missing from the table prints as the class name and
        // hash code instead of a lookup result.
        return map.hasKey(key) ? Strings2.get(key) : super.toString();
    }
}
