package app.core;

/**
 * Maps AnimationType ids to dense values 1 to 8 for switch use. Any id not listed here maps to 0.
 */
public abstract class EnumIndexTable3 {
    public static final int[] INDEX_TABLE;

    static {
        // The table is sized from the current AnimationType count, so every id is a valid index.
        int[] iArr = new int[((AnimationType[]) AnimationType.ALL.clone()).length];
        INDEX_TABLE = iArr;
        // Each assignment is guarded by its own catch, so one missing constant leaves only its
        // slot at 0.
        try {
            iArr[AnimationType.TYPE_102.id] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            INDEX_TABLE[AnimationType.TYPE_182.id] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            INDEX_TABLE[AnimationType.TYPE_103.id] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            INDEX_TABLE[AnimationType.TYPE_183.id] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            INDEX_TABLE[AnimationType.TYPE_45.id] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            INDEX_TABLE[AnimationType.TYPE_46.id] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            INDEX_TABLE[AnimationType.TYPE_47.id] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            INDEX_TABLE[AnimationType.TYPE_48.id] = 8;
        } catch (NoSuchFieldError unused8) {
        }
    }
}
