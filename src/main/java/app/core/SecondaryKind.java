package app.core;

/** The five kinds EnumIndexMap2.secondaryIndex maps to switch cases; index is the position in VALUES. */
public final class SecondaryKind {
    public static final SecondaryKind FIRST = new SecondaryKind(0);
    public static final SecondaryKind SECOND = new SecondaryKind(1);
    public static final SecondaryKind THIRD = new SecondaryKind(2);
    public static final SecondaryKind FOURTH = new SecondaryKind(3);
    public static final SecondaryKind FIFTH = new SecondaryKind(4);
    public static final SecondaryKind[] VALUES = {FIRST, SECOND, THIRD, FOURTH, FIFTH};

    public final int index;

    public SecondaryKind(int index) {
        this.index = index;
    }
}
