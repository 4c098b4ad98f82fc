package app.core;

// Maps Quarter indices to the case numbers of a switch statement.
public abstract class ModeTypeSwitchMap {
    /**
     * Indices without an assignment below stay 0.
     */
    public static final int[] SWITCH_MAP = new int[((Quarter[]) Quarter.VALUES.clone()).length];

    static {
        // Each constant has its own try block. A missing constant leaves only its slot at 0, and
        // the others are still filled.
        try {
            SWITCH_MAP[Quarter.FIRST.index] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            SWITCH_MAP[Quarter.SECOND.index] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            SWITCH_MAP[Quarter.THIRD.index] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            SWITCH_MAP[Quarter.FOURTH.index] = 4;
        } catch (NoSuchFieldError ignored) {}
    }
}
