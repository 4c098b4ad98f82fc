package app.core;

/** The four kinds EnumIndexMap2.primaryIndex maps to switch cases; index is the position in VALUES. */
public final class PrimaryKind {
    public static final PrimaryKind FIRST = new PrimaryKind(0);
    public static final PrimaryKind SECOND = new PrimaryKind(1);
    public static final PrimaryKind THIRD = new PrimaryKind(2);
    public static final PrimaryKind FOURTH = new PrimaryKind(3);
    public static final PrimaryKind[] VALUES = {FIRST, SECOND, THIRD, FOURTH};

    public final int index;

    public PrimaryKind(int index) {
        this.index = index;
    }
}
