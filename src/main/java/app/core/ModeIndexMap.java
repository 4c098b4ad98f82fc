package app.core;

/**
 * Maps a code-table cell kind (by ordinal) to the branch CellRule resolves it with: 1 plain,
 * 2 extended (stepped by mode), 3 locked, 4 empty, 5 linked; 0 for every other kind.
 */
public abstract class ModeIndexMap {
    public static final int[] ORDINAL_MAP = new int[ElementType.values().length];

    static {
        ORDINAL_MAP[ElementType.PLAIN.ordinal()] = 1;
        ORDINAL_MAP[ElementType.EXTENDED.ordinal()] = 2;
        ORDINAL_MAP[ElementType.LOCKED.ordinal()] = 3;
        ORDINAL_MAP[ElementType.EMPTY.ordinal()] = 4;
        ORDINAL_MAP[ElementType.LINKED.ordinal()] = 5;
    }
}
