/*
 * Defines six fixed variants with byte codes 0 to 5, a byId map from code to variant, and a groups
 * map from each variant to its array of Code constants. The static block builds both maps once.
 * The first two variants share Code.TYPE_2 and differ in their second entry, while the other four
 * each map to a single code.
 */
package app.core;

import java.util.HashMap;

public final class Variant2 {
    public static final Variant2 FIFTH_VARIANT;
    public static final Variant2 FIRST;
    public static final Variant2 FOURTH_VARIANT;
    public static final Variant2 SECOND;
    public static final ByteObjectMap byId;
    public static final HashMap groups;
    public static final Variant2 THIRD_VARIANT;
    public static final Variant2 SIXTH_VARIANT;
    public final byte code;

    static {
        Variant2 type1 = new Variant2(((byte)0));
        FIRST = type1;
        Variant2 type2 = new Variant2(((byte)1));
        SECOND = type2;
        Variant2 type3 = new Variant2(((byte)2));
        THIRD_VARIANT = type3;
        Variant2 type4 = new Variant2(((byte)3));
        FOURTH_VARIANT = type4;
        Variant2 type5 = new Variant2(((byte)4));
        FIFTH_VARIANT = type5;
        Variant2 type6 = new Variant2(((byte)5));
        SIXTH_VARIANT = type6;
        Variant2[] values = new Variant2[]{type1, type2, type3, type4, type5, type6};
        ByteObjectMap idMap = new ByteObjectMap();
        byId = idMap;
        HashMap groupMap = new HashMap();
        groups = groupMap;
        int length = values.length;
        int index;
        // Codes 0 to 5 are distinct, so each variant gets its own key in byId.
        for(index = 0; index < length; ++index) {
            Variant2 variant = values[index];
            idMap.put(variant.code, variant);
        }

        // Variant2 does not override equals or hashCode, so groups is keyed by instance identity
        // and lookups must use these same constants.
        groupMap.put(type1, new Code[]{Code.TYPE_2, Code.TYPE_10});
        groupMap.put(type2, new Code[]{Code.TYPE_2, Code.TYPE_9});
        groupMap.put(type3, new Code[]{Code.TYPE_4});
        groupMap.put(type4, new Code[]{Code.TYPE_7});
        groupMap.put(type5, new Code[]{Code.TYPE_5});
        groupMap.put(type6, new Code[]{Code.TYPE_6});
    }

    public Variant2(byte code) {
        this.code = code;
    }
}
