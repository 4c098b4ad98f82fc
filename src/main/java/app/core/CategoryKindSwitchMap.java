/*
 * Table indexed by CategoryKind ordinal, holding case numbers 1 to 6 at ordinals 0, 3, 2, 5, 6 and
 * 7; entries never assigned stay 0 and match no case.
 */
package app.core;

// Maps CategoryKind ordinals to switch case labels.
public abstract class CategoryKindSwitchMap {
    public static final int[] ordinalMap = new int[((CategoryKind[]) CategoryKind.values.clone()).length];

    static {
        // Each store sits in its own try, so a NoSuchFieldError leaves only that entry at 0; index
        // 7 needs at least eight constants, or the static initializer throws
        // ArrayIndexOutOfBoundsException.
        try {
            ordinalMap[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            CategoryKind category = CategoryKind.TYPE_0;
            ordinalMap[3] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            CategoryKind category = CategoryKind.TYPE_0;
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            CategoryKind category = CategoryKind.TYPE_0;
            ordinalMap[5] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            CategoryKind category = CategoryKind.TYPE_0;
            ordinalMap[6] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            CategoryKind category = CategoryKind.TYPE_0;
            ordinalMap[7] = 6;
        } catch (NoSuchFieldError unused6) {
        }
    }
}
