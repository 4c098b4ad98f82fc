package app.core;

/**
 * Tests on alignment bit sets: 1 centre, 2 top, 4 bottom, 8 left, 16 right.
 */
public final class AlignmentFlags {
    private AlignmentFlags() {
    }

    /** True when neither left (8) nor right (16) is set, so the content centres across. */
    public static boolean centersHorizontally(int flags) {
        return (flags & 8) == 0 && (flags & 16) == 0;
    }
}
