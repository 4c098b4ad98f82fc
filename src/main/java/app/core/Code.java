/*
 * Fixed table of eleven Code constants, each pairing an index and a byte code with a string id and
 * a resource id. ALL holds them in index order and VALUES is a copy of it. ORDER_A is another
 * order that places TYPE_9 and TYPE_10 after TYPE_2, and SHORT_LIST picks three of them. The
 * static block indexes VALUES by byte code into lookup, which fromCode reads, and toString shows
 * the text for stringId.
 */
package app.core;

public final class Code {
    public final int index;
    public final byte code;
    public final int stringId;
    public final int resourceId;

    public static final Code TYPE_0 = new Code(0, (byte) 0, 8198, 8195);
    public static final Code TYPE_1 = new Code(1, (byte) 1, 8199, 8170);
    /**
     * TYPE_2 through TYPE_10 all share resource id 8169; only TYPE_0 and TYPE_1 differ.
     */
    public static final Code TYPE_2 = new Code(2, (byte) 2, 8175, 8169);
    public static final Code TYPE_3 = new Code(3, (byte) 3, 8178, 8169);
    public static final Code TYPE_4 = new Code(4, (byte) 4, 8174, 8169);
    public static final Code TYPE_5 = new Code(5, (byte) 5, 8173, 8169);
    public static final Code TYPE_6 = new Code(6, (byte) 6, 8177, 8169);
    public static final Code TYPE_7 = new Code(7, (byte) 7, 8176, 8169);
    public static final Code TYPE_8 = new Code(8, (byte) 8, 8192, 8169);
    public static final Code TYPE_9 = new Code(9, (byte) 9, 8161, 8169);
    public static final Code TYPE_10 = new Code(10, (byte) 10, 8160, 8169);
    public static final Code[] ALL = {
        TYPE_0,
        TYPE_1,
        TYPE_2,
        TYPE_3,
        TYPE_4,
        TYPE_5,
        TYPE_6,
        TYPE_7,
        TYPE_8,
        TYPE_9,
        TYPE_10
    };
    public static final Code[] VALUES = ALL.clone();
    public static final Code[] ORDER_A = {
        TYPE_0,
        TYPE_1,
        TYPE_2,
        TYPE_9,
        TYPE_10,
        TYPE_3,
        TYPE_4,
        TYPE_5,
        TYPE_6,
        TYPE_7,
        TYPE_8
    };
    public static final Code[] SHORT_LIST = {
        TYPE_0,
        TYPE_1,
        TYPE_8
    };
    public static final ByteObjectMap lookup = new ByteObjectMap();

    public Code(int index, int code, int stringId, int resourceId) {
        this.index = index;
        // Codes of 127 or more are refused, so 126 is the highest allowed; negative values pass
        // this check.
        if (code >= 127) {
            throw new IllegalArgumentException();
        }
        this.code = (byte) code;
        this.stringId = stringId;
        this.resourceId = resourceId;
    }

    public static Code fromCode(byte code) {
        Code result = (Code) lookup.remove(code);
        EnumChecks.requireKnown(result, Code.class, code);
        return result;
    }

    /**
     * Falls back to Object.toString when the string id is missing from Strings2.table.
     */
    @Override
    public String toString() {
        return Strings2.table.hasKey(this.stringId)
            ? Strings2.get(this.stringId)
            : super.toString();
    }

    static {
        // Runs after the initializer of lookup because static initializers run in source order;
        // placed earlier, lookup would still be null here.
        for (Code code : VALUES) {
            lookup.put(code.code, code);
        }
    }
}
