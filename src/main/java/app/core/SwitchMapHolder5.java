package app.core;

/**
 * Switch lookup table for {@link RecordKind} cases (a stream record's notice, ActionTask21).
 */
public abstract class SwitchMapHolder5 {
    /**
     * Maps a RecordKind ordinal to a 1-based case number. 0 means unmapped. Needs at least five
     * constants, since an out-of-range index throws ArrayIndexOutOfBoundsException, which these
     * handlers don't catch.
     */
    public static final int[] switchMap = new int[RecordKind.values().length];

    static {
        try {
            switchMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[3] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[4] = 5;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
