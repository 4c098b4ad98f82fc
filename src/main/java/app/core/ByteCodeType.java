/*
 * Defines five byte-coded type instances with codes 0, 1, 2, 3 and 99, and fills the BY_CODE
 * lookup from code to instance once, when the class loads. The code-1 instance has no named field,
 * so BY_CODE is the only way to reach it.
 */
package app.core;

public final class ByteCodeType {
    public static final ByteObjectMap BY_CODE;
    public static final ByteCodeType NONE;
    public static final ByteCodeType TYPE_THIRD;
    public static final ByteCodeType TYPE_UNKNOWN;
    public static final ByteCodeType TYPE_OTHER;
    public final byte code;

    static {
        NONE = new ByteCodeType((byte) 0);
        ByteCodeType second = new ByteCodeType((byte) 1);
        TYPE_THIRD = new ByteCodeType((byte) 2);
        TYPE_UNKNOWN = new ByteCodeType((byte) 3);
        TYPE_OTHER = new ByteCodeType((byte) 99);
        ByteCodeType[] types = new ByteCodeType[5];
        types[0] = NONE;
        types[1] = second;
        types[2] = TYPE_THIRD;
        types[3] = TYPE_UNKNOWN;
        types[4] = TYPE_OTHER;
        BY_CODE = new ByteObjectMap();
        for (ByteCodeType type : types.clone()) {
            BY_CODE.put(type.code, type);
        }
    }

    public ByteCodeType(byte code) {
        this.code = code;
    }
}
