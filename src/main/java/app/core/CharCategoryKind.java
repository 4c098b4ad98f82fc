package app.core;

/** The kinds of general category values, by number. */
public final class CharCategoryKind {

    private static final int[] VALUES = new int[31];

    static {
        for (int i = 0; i < VALUES.length; i++) VALUES[i] = i;
    }

    private CharCategoryKind() {
    }

    public static int[] _values() {
        return VALUES.clone();
    }
}
