/*
 * Enum-like type with five instances, each pairing a byte code with an int typeCode. A static
 * block indexes them by code in codeMap and builds byCode from a filtered stream of valuesCopy.
 * getWeight and toString both look typeCode up in EnumOrdinalMap10.ordinalMap and switch on the
 * result.
 */
package app.core;

import java.util.stream.Stream;

public final class TypeCode4 {
    public static final TypeCode4 NONE = new TypeCode4((byte) 0, 0);
    public static final TypeCode4 ONE = new TypeCode4((byte) 1, 1);
    public static final TypeCode4 TWO = new TypeCode4((byte) 2, 2);
    public static final TypeCode4 THREE = new TypeCode4((byte) 3, 3);
    /**
     * The fifth instance has no named constant and is reached only through these arrays or
     * codeMap.
     */
    public static final TypeCode4[] entries = {NONE, ONE, TWO, THREE, new TypeCode4((byte) 4, 4)};
    public static final TypeCode4[] valuesCopy = (TypeCode4[]) entries.clone();
    public static final EnumRegistry codeMap = new EnumRegistry();
    public static final TypeCode4[] byCode;
    public final int typeCode;
    public final byte code;

    static {
        // Static initializers run in source order, so codeMap, declared above, already exists
        // here.
        for (TypeCode4 bySubtype : (TypeCode4[]) entries.clone()) {
            codeMap.put(bySubtype.code, bySubtype);
        }
        byCode = (TypeCode4[]) ConversionUtils.toTypedArray(18, ViewUtils3.filterStream(9, Stream.of(valuesCopy)));
    }

    public TypeCode4(byte b, int i) {
        this.typeCode = i;
        this.code = b;
    }

    public final int getWeight() {
        switch (EnumOrdinalMap10.ordinalMap[this.typeCode]) {
            case 1:
                return 6;
            case 2:
                return 4;
            case 3:
                return 3;
            default:
                return 0;
        }
    }

    @Override
    public final String toString() {
        switch (EnumOrdinalMap10.ordinalMap[this.typeCode]) {
            case 1:
                return Strings2.get(126);
            case 2:
            case 3:
                // These two cases share one format filled with the weight, "4" for case 2 and "3"
                // for case 3.
                return Strings2.format(128, Integer.toString(getWeight()));
            case 4:
                return Strings2.get(127);
            case 5:
                return Strings2.get(125);
            default:
                return super.toString();
        }
    }
}
