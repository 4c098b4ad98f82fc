package app.core;

/**
 * The message-pattern argument types as their 1-based codes, by ordinal (NONE, SIMPLE, CHOICE,
 * PLURAL, SELECT, SELECTORDINAL, as KeyFactory.getArgTypeName names them); an argument's start
 * and limit parts keep the ordinal and TypedSlot reads the code here.
 */
public abstract class TypeTables {
    public static final int[] widths = {1, 2, 3, 4, 5, 6};
}
