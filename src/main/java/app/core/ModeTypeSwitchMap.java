package app.core;

// Maps Difficulty indices to the case numbers of ItemType.resolveLevel's switch (the first commit
// names the enum ModeType here).
public abstract class ModeTypeSwitchMap {
    /**
     * Indices without an assignment below stay 0.
     */
    public static final int[] SWITCH_MAP = new int[Difficulty.values().length];

    static {
        // Each constant has its own try block. A missing constant leaves only its slot at 0, and
        // the others are still filled.
        try {
            SWITCH_MAP[Difficulty.NORMAL.index] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            SWITCH_MAP[Difficulty.SECOND.index] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            SWITCH_MAP[Difficulty.THIRD.index] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            SWITCH_MAP[Difficulty.FOURTH.index] = 4;
        } catch (NoSuchFieldError ignored) {}
    }
}
