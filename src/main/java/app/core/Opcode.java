/*
 * Byte-coded opcode with a checked flag. The static block creates codes 0 to 10, marks 4 and above
 * as checked, and indexes them by code in BY_CODE.
 */
package app.core;

public final class Opcode {
    public static final Opcode NONE = new Opcode((byte) 0, false);
    public static final ByteObjectMap BY_CODE;

    public final byte code;
    public final boolean checked;

    public Opcode(byte b, boolean bl) {
        this.code = b;
        this.checked = bl;
    }

    static {
        Opcode[] rfs = new Opcode[]{NONE, new Opcode((byte) 1, false), new Opcode((byte) 2, false), new Opcode((byte) 3, false), new Opcode((byte) 4, true), new Opcode((byte) 5, true), new Opcode((byte) 6, true), new Opcode((byte) 7, true), new Opcode((byte) 8, true), new Opcode((byte) 9, true), new Opcode((byte) 10, true)};
        ByteObjectMap map = new ByteObjectMap();
        // Iterating a clone leaves rfs itself untouched. Since each code is distinct, no map entry
        // overwrites another.
        for (Opcode rf : rfs.clone()) {
            map.put(rf.code, rf);
        }
        BY_CODE = map;
    }
}
