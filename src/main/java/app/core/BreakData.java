package app.core;

/**
 * A boundary iterator's rule data: the category of each character and the state table's
 * figures. None ships, so every character reads category 0, below the first category that needs
 * a dictionary rule.
 */
public final class BreakData {
    public final Categories categoryTable = new Categories();
    public final States stateTable = new States();

    /** Character categories by code point. */
    public static final class Categories {
        /** The category of a code point: 0 for all, as no table ships. */
        public int lookup(int codePoint) {
            return 0;
        }
    }

    /** The state table's figures. */
    public static final class States {
        /** The first category whose characters need a dictionary rule; no category reaches it. */
        public int specialCategoryStart = Short.MAX_VALUE;
    }
}
