/*
 * Defines a fixed set of twenty Kind2 instances, each pairing a byte code with an int value, all
 * built once in the static initializer. Every instance is stored in values in creation order and
 * registered in codeMap under its byte code. Only eleven are also published as named constants, so
 * the rest are reachable only through values or codeMap.
 */
package app.core;

public final class Kind2 {
    public static final Kind2 CODE_0;
    public static final Kind2 CODE_1;
    public static final Kind2 CODE_11;
    public static final Kind2 CODE_13;
    public static final Kind2 CODE_15;
    public static final Kind2 CODE_19;
    public static final Kind2 CODE_2;
    public static final Kind2 CODE_3;
    public static final Kind2 CODE_5;
    public static final Kind2 CODE_6;
    public static final Kind2 CODE_7;
    // Maps each byte code to its instance.
    public static final EnumRegistry codeMap;
    public static final Kind2[] values;
    /**
     * Key used in codeMap; it equals value for every instance except the last, whose byte code is
     * 127 while its value is 19.
     */
    public final byte byteCode;
    public final int value;

    static {
        Kind2 code0 = new Kind2((byte) 0, 0);
        CODE_0 = code0;
        Kind2 code1 = new Kind2((byte) 1, 1);
        CODE_1 = code1;
        Kind2 code2 = new Kind2((byte) 2, 2);
        CODE_2 = code2;
        Kind2 code3 = new Kind2((byte) 3, 3);
        CODE_3 = code3;
        Kind2 code4 = new Kind2((byte) 4, 4);
        Kind2 code5 = new Kind2((byte) 5, 5);
        CODE_5 = code5;
        Kind2 code6 = new Kind2((byte) 6, 6);
        CODE_6 = code6;
        Kind2 code7 = new Kind2((byte) 7, 7);
        CODE_7 = code7;
        Kind2 code8 = new Kind2((byte) 8, 8);
        Kind2 code9 = new Kind2((byte) 9, 9);
        Kind2 code10 = new Kind2((byte) 10, 10);
        Kind2 code11 = new Kind2((byte) 11, 11);
        CODE_11 = code11;
        Kind2 code12 = new Kind2((byte) 12, 12);
        Kind2 code13 = new Kind2((byte) 13, 13);
        CODE_13 = code13;
        Kind2 code14 = new Kind2((byte) 14, 14);
        Kind2 code15 = new Kind2((byte) 15, 15);
        CODE_15 = code15;
        Kind2 code16 = new Kind2((byte) 16, 16);
        Kind2 code17 = new Kind2((byte) 17, 17);
        Kind2 code18 = new Kind2((byte) 18, 18);
        // This instance breaks the code-equals-value pattern, so its byte code (127) differs from
        // its index in values (19).
        Kind2 code19 = new Kind2((byte) 127, 19);
        CODE_19 = code19;
        values = new Kind2[]{code0, code1, code2, code3, code4, code5, code6, code7, code8, code9, code10, code11, code12, code13, code14, code15, code16, code17, code18, code19};
        EnumRegistry enumRegistry = new EnumRegistry();
        codeMap = enumRegistry;
        // values must be filled before this loop because the registry is built from it; all twenty
        // byte codes are distinct, so each put uses a new key.
        for (Kind2 kind : (Kind2[]) values.clone()) {
            enumRegistry.put(kind.byteCode, kind);
        }
    }

    public Kind2(byte byteCode, int value) {
        this.value = value;
        this.byteCode = byteCode;
    }
}
