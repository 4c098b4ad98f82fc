/*
 * typeIndex has one slot per Code constant, using clone only for the length. The static block
 * assigns values 1 to 11 in a fixed order that is not the TYPE_ numbering: TYPE_8 gets 1, TYPE_0
 * gets 2, and TYPE_9 gets 11. Each assignment sits in its own try, so a NoSuchFieldError skips
 * only that one constant and leaves its slot at 0. A 0 entry therefore means the constant was not
 * mapped. Lookups must use the constant's index field to pick the slot.
 */
package app.core;

/* Maps each Code's index to its position in switch statements. */
public abstract class EnumIndexTable {
    public static final int[] typeIndex = new int[((Code[]) Code.VALUES.clone()).length];

    static {
        try {
            int[] iArr = typeIndex;
            int b = Code.TYPE_8.index;
            iArr[b] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            int[] iArr2 = typeIndex;
            int b2 = Code.TYPE_0.index;
            iArr2[b2] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            int[] iArr3 = typeIndex;
            int b3 = Code.TYPE_5.index;
            iArr3[b3] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            int[] iArr4 = typeIndex;
            int b4 = Code.TYPE_4.index;
            iArr4[b4] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            int[] iArr5 = typeIndex;
            int b5 = Code.TYPE_3.index;
            iArr5[b5] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            int[] iArr6 = typeIndex;
            int b6 = Code.TYPE_1.index;
            iArr6[b6] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            int[] iArr7 = typeIndex;
            int b7 = Code.TYPE_2.index;
            iArr7[b7] = 7;
        } catch (NoSuchFieldError e7) {
        }
        try {
            int[] iArr8 = typeIndex;
            int b8 = Code.TYPE_6.index;
            iArr8[b8] = 8;
        } catch (NoSuchFieldError e8) {
        }
        try {
            int[] iArr9 = typeIndex;
            int b9 = Code.TYPE_7.index;
            iArr9[b9] = 9;
        } catch (NoSuchFieldError e9) {
        }
        try {
            int[] iArr10 = typeIndex;
            int b10 = Code.TYPE_10.index;
            iArr10[b10] = 10;
        } catch (NoSuchFieldError e10) {
        }
        try {
            int[] iArr11 = typeIndex;
            int b11 = Code.TYPE_9.index;
            iArr11[b11] = 11;
        } catch (NoSuchFieldError e11) {
        }
    }
}
