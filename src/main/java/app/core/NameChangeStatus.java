/*
 * Wraps a byte code; the static block puts one instance each for codes 0, 1 and 2 into LOOKUP,
 * keyed by code, so a byte maps back to its shared instance.
 */
package app.core;

public final class NameChangeStatus {
    public static final ByteObjectMap LOOKUP;
    public final byte code;

    static {
        NameChangeStatus[] byteCode2Arr = {new NameChangeStatus((byte) 0), new NameChangeStatus((byte) 1), new NameChangeStatus((byte) 2)};
        ByteObjectMap byteObjectMap = new ByteObjectMap();
        LOOKUP = byteObjectMap;
        for (NameChangeStatus byteCode2 : (NameChangeStatus[]) byteCode2Arr.clone()) {
            byteObjectMap.put(byteCode2.code, byteCode2);
        }
    }

    public NameChangeStatus(byte b) {
        this.code = b;
    }
}
