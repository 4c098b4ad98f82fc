package app.core;

/**
 * Codes 0, 1 and 2, each registered once in LOOKUP under its code when the class loads.
 */
public final class ByteCode2 {
    public static final ByteObjectMap LOOKUP;
    public final byte code;

    static {
        ByteCode2[] byteCode2Arr = {new ByteCode2((byte) 0), new ByteCode2((byte) 1), new ByteCode2((byte) 2)};
        ByteObjectMap byteObjectMap = new ByteObjectMap();
        LOOKUP = byteObjectMap;
        for (ByteCode2 byteCode2 : (ByteCode2[]) byteCode2Arr.clone()) {
            byteObjectMap.put(byteCode2.code, byteCode2);
        }
    }

    public ByteCode2(byte b) {
        this.code = b;
    }
}
