package app.core;

/**
 * Switch lookup table for {@link ModeKind} cases.
 */
public abstract class SwitchMapHolder5 {
    /**
     * Maps a ModeKind ordinal to a 1-based case number. 0 means unmapped. Needs at least five
     * constants, since an out-of-range index throws ArrayIndexOutOfBoundsException, which these
     * handlers don't catch.
     */
    public static final int[] ORDINALS = new int[ModeKind.values().length];

    static {
        try {
            ORDINALS[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ORDINALS[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ORDINALS[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ORDINALS[3] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ORDINALS[4] = 5;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
