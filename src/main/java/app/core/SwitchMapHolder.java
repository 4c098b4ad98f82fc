/*
 * Maps each EntrySlot ordinal to the case label 1 to 4 used by switch statements, and fills the
 * table once at class load.
 */
package app.core;

/**
 * Maps EntrySlot ordinals to case labels 1 to 4 for switch statements.
 */
public abstract class SwitchMapHolder {

    /**
     * Sized by the number of EntrySlot constants; any ordinal that is not assigned below stays 0,
     * which matches no case label.
     */
    public static final int[] $SwitchMap$app$core$EntryKind = new int[EntrySlot.values().length];

    static {
        // Each assignment has its own try, so a constant missing at run time leaves only its own
        // slot at 0 and the rest are still filled.
        try {
            $SwitchMap$app$core$EntryKind[EntrySlot.FIRST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$EntryKind[EntrySlot.SECOND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$EntryKind[EntrySlot.THIRD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$EntryKind[EntrySlot.FOURTH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
