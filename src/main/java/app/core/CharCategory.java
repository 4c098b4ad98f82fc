/*
 * Maps a Unicode code point to a category number by decoding the packed value that ClassTable
 * returns for it.
 */
package app.core;

public abstract class CharCategory {
    public static final int UNKNOWN;

    static {
        UNKNOWN = 0;
        CharCategoryKind._values();
    }

    public static final int getCategory(int cp) {
        // Only 0 through 1114111 (0x10FFFF) are accepted; anything else throws with the number as
        // the message.
        if (!(((cp >= 0 ? 1 : 0) & (cp <= 1114111 ? 1 : 0)) != 0)) {
            throw new IllegalArgumentException(Integer.toString(cp));
        }
        ClassTable table = ClassTable.INSTANCE;
        int infoEx = table.lookup(cp, 0);
        // The low 12 bits choose the case and the low 10 bits carry the payload: below 1024 the
        // payload is the category itself, 1024 to 2047 is UNKNOWN, 2048 to 3071 is category 1, and
        // above that the payload indexes table.categories, so 3077 yields categories[5].
        int i = infoEx & 4095;
        int i2 = infoEx & 1023;
        if (i < 1024) {
            return i2;
        }
        if (i < 2048) {
            return UNKNOWN;
        }
        if (i < 3072) {
            return 1;
        }
        return table.categories[i2];
    }
}
