/*
 * Fills seven static int tables once, when the class is initialized, each mapping a slot index to
 * a small positive case number. Four are sized from a project enum's values(), two from the length
 * of an array returned by DuelUtils.copyPrefix, and one from java.math.RoundingMode. Every store
 * sits in its own try block that swallows NoSuchFieldError, so a failed store leaves only its own
 * slot at 0 and the rest of the initializer carries on. Slots that are never written keep the
 * default 0, and no store writes 0, so 0 always means no entry.
 */
package app.core;

import java.math.RoundingMode;

/**
 * Declared abstract and holding only static members, so it is used through its fields and is never
 * instantiated directly.
 */
public abstract class EnumSwitchMaps2 {

    /**
     * Slots 4 to 12 hold 1 to 9 and slots 1 to 3 hold 10 to 12, so slot 2 reads 11 and slot 12
     * reads 9; slot 0 keeps 0.
     */
    public static final int[] arrayIndexMap;
    /**
     * Slot 0 holds 1 and slot 1 holds 2.
     */
    public static final int[] stateKindMap;
    /**
     * Slots 0 to 8 hold 1 to 9, each value one more than its slot.
     */
    public static final int[] actionKindMap;
    /**
     * Slots 0 to 6 hold 1 to 7.
     */
    public static final int[] eventKindMap;
    /**
     * Slots 0 to 4 hold 1 to 5.
     */
    public static final int[] interfaceTypeMap;
    /**
     * Filled by constant rather than position; with the library's ordinal order UP, DOWN, CEILING,
     * FLOOR, HALF_UP, HALF_DOWN, HALF_EVEN, UNNECESSARY, the array reads 4, 3, 1, 2, 7, 6, 5, 8.
     */
    public static final int[] $SwitchMap$java$math$RoundingMode;
    /**
     * Every slot from 0 to 54 gets a distinct value from 1 to 55, but not in order: slots 8, 21
     * and 27 hold 44, 45 and 46, and the slots around them shift down, so slot 9 holds 9 and slot
     * 28 holds 26.
     */
    public static final int[] modeIndexMap;

    static {
        // The length comes from the array that DuelUtils.copyPrefix(13) returns, and it must be at
        // least 13 because slot 12 is written below; a shorter array throws
        // ArrayIndexOutOfBoundsException, which these catch blocks do not absorb.
        arrayIndexMap = new int[DuelUtils.copyPrefix(13).length];

        try {
            // Each store gets its own try, so a NoSuchFieldError from one store does not stop the
            // stores that follow it.
            arrayIndexMap[4] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            arrayIndexMap[5] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            arrayIndexMap[6] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            arrayIndexMap[7] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            arrayIndexMap[8] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            arrayIndexMap[9] = 6;
        } catch (NoSuchFieldError e) {
        }

        try {
            arrayIndexMap[10] = 7;
        } catch (NoSuchFieldError e) {
        }

        try {
            arrayIndexMap[11] = 8;
        } catch (NoSuchFieldError e) {
        }

        try {
            arrayIndexMap[12] = 9;
        } catch (NoSuchFieldError e) {
        }

        try {
            // Slots 1 to 3 are filled after slots 4 to 12 and take 10 to 12; the order of stores
            // does not change the result, because each slot is written only once.
            arrayIndexMap[1] = 10;
        } catch (NoSuchFieldError e) {
        }

        try {
            arrayIndexMap[2] = 11;
        } catch (NoSuchFieldError e) {
        }

        try {
            arrayIndexMap[3] = 12;
        } catch (NoSuchFieldError e) {
        }

        // One slot per StateKind constant, and only slots 0 and 1 are written, so the enum must
        // have at least two constants and any further constants read 0.
        stateKindMap = new int[StateKind.values().length];

        try {
            stateKindMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            stateKindMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }

        // ActionKind must have at least nine constants, because slot 8 is written below.
        actionKindMap = new int[ActionKind.values().length];

        try {
            actionKindMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            actionKindMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            actionKindMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            actionKindMap[3] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            actionKindMap[4] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            actionKindMap[5] = 6;
        } catch (NoSuchFieldError e) {
        }

        try {
            actionKindMap[6] = 7;
        } catch (NoSuchFieldError e) {
        }

        try {
            actionKindMap[7] = 8;
        } catch (NoSuchFieldError e) {
        }

        try {
            actionKindMap[8] = 9;
        } catch (NoSuchFieldError e) {
        }

        // EventKind must have at least seven constants, because slot 6 is written.
        eventKindMap = new int[EventKind.values().length];

        try {
            eventKindMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            eventKindMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            eventKindMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            eventKindMap[3] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            eventKindMap[4] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            eventKindMap[5] = 6;
        } catch (NoSuchFieldError e) {
        }

        try {
            eventKindMap[6] = 7;
        } catch (NoSuchFieldError e) {
        }

        // InterfaceType must have at least five constants, because slot 4 is written.
        interfaceTypeMap = new int[InterfaceType.values().length];

        try {
            interfaceTypeMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            interfaceTypeMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            interfaceTypeMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            interfaceTypeMap[3] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            interfaceTypeMap[4] = 5;
        } catch (NoSuchFieldError e) {
        }

        // Sized from RoundingMode itself, so every one of its eight constants has a slot, and all
        // eight receive a nonzero value.
        $SwitchMap$java$math$RoundingMode = new int[RoundingMode.values().length];

        try {
            // The slot comes from the constant's ordinal rather than from a literal index, so a
            // constant missing at run time would raise NoSuchFieldError, the catch would absorb
            // it, and that slot would stay 0.
            $SwitchMap$java$math$RoundingMode[RoundingMode.CEILING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.FLOOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.DOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.UP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.HALF_EVEN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.HALF_DOWN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.HALF_UP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.UNNECESSARY.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }

        // The array must be at least 55 long, because slot 54 is written further down.
        modeIndexMap = new int[DuelUtils.copyPrefix(55).length];

        try {
            modeIndexMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[3] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[4] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[5] = 6;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[6] = 7;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[7] = 8;
        } catch (NoSuchFieldError e) {
        }

        try {
            // Slot 8 is skipped here and filled near the end with 44, so numbering picks up with
            // slot 9 holding 9.
            modeIndexMap[9] = 9;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[10] = 10;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[11] = 11;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[12] = 12;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[13] = 13;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[14] = 14;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[15] = 15;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[16] = 16;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[17] = 17;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[18] = 18;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[19] = 19;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[20] = 20;
        } catch (NoSuchFieldError e) {
        }

        try {
            // Slot 21 is skipped, so from this point each value is one less than its slot: slot 22
            // holds 21 and slot 26 holds 25.
            modeIndexMap[22] = 21;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[23] = 22;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[24] = 23;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[25] = 24;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[26] = 25;
        } catch (NoSuchFieldError e) {
        }

        try {
            // Slot 27 is skipped as well, so slots 28 to 45 hold their index minus two, ending
            // with slot 45 holding 43.
            modeIndexMap[28] = 26;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[29] = 27;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[30] = 28;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[31] = 29;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[32] = 30;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[33] = 31;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[34] = 32;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[35] = 33;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[36] = 34;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[37] = 35;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[38] = 36;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[39] = 37;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[40] = 38;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[41] = 39;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[42] = 40;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[43] = 41;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[44] = 42;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[45] = 43;
        } catch (NoSuchFieldError e) {
        }

        try {
            // The three skipped slots, 8, 21 and 27, receive 44, 45 and 46 in that order.
            modeIndexMap[8] = 44;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[21] = 45;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[27] = 46;
        } catch (NoSuchFieldError e) {
        }

        try {
            // Slots 46 to 54 hold their index plus one, ending with slot 54 holding 55, so each
            // value from 1 to 55 appears exactly once.
            modeIndexMap[46] = 47;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[47] = 48;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[48] = 49;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[49] = 50;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[50] = 51;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[51] = 52;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[52] = 53;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[53] = 54;
        } catch (NoSuchFieldError e) {
        }

        try {
            modeIndexMap[54] = 55;
        } catch (NoSuchFieldError e) {
        }

    }
}
