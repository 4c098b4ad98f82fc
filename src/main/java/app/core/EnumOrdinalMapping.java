package app.core;

/**
 * Maps EntityInfo ordinals to switch case numbers 1-9.
 */
public abstract class EnumOrdinalMapping {

    // ========================= Static Fields =========================

    public static final int[] ORDINAL_MAP = new int[((EntityInfo[]) EntityInfo.ALL_VALUES.clone()).length];

    // Each entry is skipped if its constant is missing at runtime.
    static {
        // Array indices are EntityInfo ordinals and the stored values are case numbers. Ordinal 0
        // maps to 1, 1 to 2, 8 to 3, and 2-7 to 4-9. Any other ordinal stays 0.
        try {
            ORDINAL_MAP[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            EntityInfo value = EntityInfo.ONE;
            ORDINAL_MAP[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            EntityInfo value = EntityInfo.ONE;
            // This needs at least nine EntityInfo values. A shorter array throws
            // ArrayIndexOutOfBoundsException here, which the NoSuchFieldError catch does not
            // handle.
            ORDINAL_MAP[8] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            EntityInfo value = EntityInfo.ONE;
            ORDINAL_MAP[2] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            EntityInfo value = EntityInfo.ONE;
            ORDINAL_MAP[3] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            EntityInfo value = EntityInfo.ONE;
            ORDINAL_MAP[4] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            EntityInfo value = EntityInfo.ONE;
            ORDINAL_MAP[5] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            EntityInfo value = EntityInfo.ONE;
            ORDINAL_MAP[6] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            EntityInfo value = EntityInfo.ONE;
            ORDINAL_MAP[7] = 9;
        } catch (NoSuchFieldError e) {
        }
    }
}
