package app.core;

/**
 * Maps an Alignment3 code to the case label a panel's style-icon switch uses: SECOND is 1, THIRD
 * is 2, and FIRST (no icon) 0, which falls to the default branch.
 */
public final class StyleIconTable {
    public static final int[] slots = new int[Alignment3.VALUES.length];

    static {
        slots[Alignment3.SECOND.code] = 1;
        slots[Alignment3.THIRD.code] = 2;
    }

    private StyleIconTable() {
    }
}
