/*
 * Builds four static int lookup tables when the class loads. Each table is sized to the value
 * count of one enum-like type. The listed constants get a small positive case number (1, 2, 3, …)
 * and every other slot stays 0. Callers index a table by a constant's code or position and branch
 * on the number they get back. Each store sits in its own try block that swallows
 * NoSuchFieldError, so a constant that cannot be resolved leaves its slot at 0 while the other
 * stores still run.
 */
package app.core;

public abstract class ArrayOrdinalTables {

    /**
     * Indexed by a Size2 constant's code field. SMALL through MAX map to 1 through 7 in the order
     * they are written, so GIANT gets 3 and LARGE gets 4.
     */
    public static final int[] typeOrdinals;
    public static final int[] stateOrdinals;
    public static final int[] kindOrdinals;
    public static final int[] categoryOrdinals;

    static {
        // The length comes from a clone of VALUES. Every code stored below must be less than that
        // length, or the store throws ArrayIndexOutOfBoundsException, which the catches do not
        // handle.
        int length = Size2.VALUES.clone().length;
        typeOrdinals = new int[length];
        try {
            typeOrdinals[Size2.SMALL.code] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            typeOrdinals[Size2.MEDIUM.code] = 2;
        } catch (NoSuchFieldError noSuchFieldError2) {
        }
        try {
            typeOrdinals[Size2.GIANT.code] = 3;
        } catch (NoSuchFieldError noSuchFieldError3) {
        }
        try {
            typeOrdinals[Size2.LARGE.code] = 4;
        } catch (NoSuchFieldError noSuchFieldError4) {
        }
        try {
            typeOrdinals[Size2.XLARGE.code] = 5;
        } catch (NoSuchFieldError noSuchFieldError5) {
        }
        try {
            typeOrdinals[Size2.HUGE.code] = 6;
        } catch (NoSuchFieldError noSuchFieldError6) {
        }
        try {
            typeOrdinals[Size2.MAX.code] = 7;
        } catch (NoSuchFieldError noSuchFieldError7) {
        }
        // The field reads below only make sure the enum class is initialized.
        int length2 = ByteCodeEnum.VALUES.clone().length;
        // Slots are set by fixed position: position 3 gets 1, then positions 0, 1, 2, 4 and 5 get
        // 2 through 6. Any later position stays 0.
        stateOrdinals = new int[length2];
        try {
            stateOrdinals[3] = 1;
        } catch (NoSuchFieldError noSuchFieldError8) {
        }
        try {
            Object unused = ByteCodeEnum.NONE;
            stateOrdinals[0] = 2;
        } catch (NoSuchFieldError noSuchFieldError9) {
        }
        try {
            Object unused = ByteCodeEnum.NONE;
            stateOrdinals[1] = 3;
        } catch (NoSuchFieldError noSuchFieldError10) {
        }
        try {
            Object unused = ByteCodeEnum.NONE;
            stateOrdinals[2] = 4;
        } catch (NoSuchFieldError noSuchFieldError11) {
        }
        try {
            Object unused = ByteCodeEnum.NONE;
            stateOrdinals[4] = 5;
        } catch (NoSuchFieldError noSuchFieldError12) {
        }
        try {
            Object unused = ByteCodeEnum.NONE;
            stateOrdinals[5] = 6;
        } catch (NoSuchFieldError noSuchFieldError13) {
        }
        int length3 = Kind3.VALUES.clone().length;
        // Each of positions 0, 1 and 2 holds its position plus one. Any further position stays 0.
        kindOrdinals = new int[length3];
        try {
            kindOrdinals[0] = 1;
        } catch (NoSuchFieldError noSuchFieldError14) {
        }
        try {
            Object unused = Kind3.VALUES[1];
            kindOrdinals[1] = 2;
        } catch (NoSuchFieldError noSuchFieldError15) {
        }
        try {
            Object unused = Kind3.VALUES[2];
            kindOrdinals[2] = 3;
        } catch (NoSuchFieldError noSuchFieldError16) {
        }
        int length4 = UnitType.ALL_VALUES.clone().length;
        // Positions 1, 11, 9, 10, 4, 8, 6, 3 and 14 get 1 through 9 in that order, so ALL_VALUES
        // needs at least 15 entries. For example, position 14 maps to 9, while positions 0, 2, 5,
        // 7, 12 and 13 stay 0.
        categoryOrdinals = new int[length4];
        try {
            categoryOrdinals[1] = 1;
        } catch (NoSuchFieldError noSuchFieldError17) {
        }
        try {
            Object unused = UnitType.NONE;
            categoryOrdinals[11] = 2;
        } catch (NoSuchFieldError noSuchFieldError18) {
        }
        try {
            Object unused = UnitType.NONE;
            categoryOrdinals[9] = 3;
        } catch (NoSuchFieldError noSuchFieldError19) {
        }
        try {
            Object unused = UnitType.NONE;
            categoryOrdinals[10] = 4;
        } catch (NoSuchFieldError noSuchFieldError20) {
        }
        try {
            Object unused = UnitType.NONE;
            categoryOrdinals[4] = 5;
        } catch (NoSuchFieldError noSuchFieldError21) {
        }
        try {
            Object unused = UnitType.NONE;
            categoryOrdinals[8] = 6;
        } catch (NoSuchFieldError noSuchFieldError22) {
        }
        try {
            Object unused = UnitType.NONE;
            categoryOrdinals[6] = 7;
        } catch (NoSuchFieldError noSuchFieldError23) {
        }
        try {
            Object unused = UnitType.NONE;
            categoryOrdinals[3] = 8;
        } catch (NoSuchFieldError noSuchFieldError24) {
        }
        try {
            Object unused = UnitType.NONE;
            categoryOrdinals[14] = 9;
        } catch (NoSuchFieldError noSuchFieldError25) {
        }
    }

}
