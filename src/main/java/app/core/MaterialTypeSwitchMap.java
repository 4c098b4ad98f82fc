/*
 * Builds, once at class load, a table that turns a MaterialType's index field into a number from 1
 * to 31. The array is sized by the count of MaterialType values and indexed by each listed
 * constant's index. Any slot not assigned below keeps 0, so a lookup for an unlisted constant
 * yields 0.
 */
package app.core;

public abstract class MaterialTypeSwitchMap {
    /**
     * Case numbers keyed by MaterialType.index; slots are 0 unless set in the static block, and
     * the public array can be changed by any caller.
     */
    public static final /* synthetic */ int[] ordinalToIndex;

    static {
        // Sizing by values().length requires every listed index to be below that count; a larger
        // index throws ArrayIndexOutOfBoundsException, which the catches here do not handle.
        int[] iArr = new int[MaterialType.values().length];
        ordinalToIndex = iArr;

        // Each assignment has its own try so a NoSuchFieldError for one missing constant skips
        // only that entry while the rest are still filled and class initialization completes.
        try {
            iArr[MaterialType.KIND_16.index] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalToIndex[MaterialType.KIND_17.index] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalToIndex[MaterialType.KIND_18.index] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalToIndex[MaterialType.KIND_19.index] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalToIndex[MaterialType.KIND_20.index] = 5;
        } catch (NoSuchFieldError unused) {
        }
        // Numbers follow the order of these statements, not the constant names: KIND_9 gets 6
        // because it is the sixth entry.
        try {
            ordinalToIndex[MaterialType.KIND_9.index] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalToIndex[MaterialType.KIND_49.index] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalToIndex[MaterialType.KIND_50.index] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalToIndex[MaterialType.KIND_40.index] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalToIndex[MaterialType.KIND_21.index] = 10;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalToIndex[MaterialType.KIND_46.index] = 11;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalToIndex[MaterialType.KIND_11.index] = 12;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalToIndex[MaterialType.KIND_13.index] = 13;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalToIndex[MaterialType.KIND_14.index] = 14;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalToIndex[MaterialType.KIND_30.index] = 15;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalToIndex[MaterialType.KIND_45.index] = 16;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalToIndex[MaterialType.KIND_23.index] = 17;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalToIndex[MaterialType.KIND_12.index] = 18;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalToIndex[MaterialType.KIND_28.index] = 19;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalToIndex[MaterialType.KIND_43.index] = 20;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalToIndex[MaterialType.KIND_26.index] = 21;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalToIndex[MaterialType.KIND_31.index] = 22;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalToIndex[MaterialType.KIND_41.index] = 23;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalToIndex[MaterialType.KIND_42.index] = 24;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalToIndex[MaterialType.KIND_35.index] = 25;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalToIndex[MaterialType.KIND_22.index] = 26;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalToIndex[MaterialType.KIND_24.index] = 27;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalToIndex[MaterialType.KIND_25.index] = 28;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalToIndex[MaterialType.KIND_29.index] = 29;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalToIndex[MaterialType.KIND_48.index] = 30;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // KIND_15 takes the highest number, 31; each number from 1 to 31 is given out exactly
            // once.
            ordinalToIndex[MaterialType.KIND_15.index] = 31;
        } catch (NoSuchFieldError unused) {
        }
    }
}
