package app.core;

/**
 * Switch map from a TypeCode4 typeCode to the case labels TypeCode4's getWeight and toString
 * switch on: the entries in code order get labels 1 to 5.
 */
public abstract class EnumOrdinalMap10 {
    /** Maps each entry's typeCode to its switch case label; unlisted codes stay 0 (default). */
    public static final int[] ordinalMap = new int[TypeCode4.entries.length];

    static {
        for (TypeCode4 entry : TypeCode4.entries) {
            ordinalMap[entry.typeCode] = entry.typeCode + 1;
        }
    }
}
