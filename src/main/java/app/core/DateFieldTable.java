package app.core;

/**
 * The pattern letters a date-pattern field may be written with (DateFieldType checks a field
 * against it): one row per letter and width, {letter, field index, width, shortest, longest},
 * where width is 0 numeric, 1 short, 2 long, 3 narrow, 4 shorter. A row of four takes one length.
 */
public final class DateFieldTable {
    /** The fields' key names, by field index (as NameTable keys them). */
    public static final String[] NAMES = NameTable.keyPrefixes;

    /** The letters by field and width, in the order a lookup tries them. */
    public static final int[][] FIELD_RULES = {
        {'G', 0, 1, 1, 3}, {'G', 0, 2, 4}, {'G', 0, 3, 5},
        {'y', 1, 0, 1, 20}, {'Y', 1, 0, 1, 20}, {'u', 1, 0, 1, 20}, {'r', 1, 0, 1, 20},
        {'U', 1, 1, 1, 3}, {'U', 1, 2, 4}, {'U', 1, 3, 5},
        {'Q', 2, 0, 1, 2}, {'Q', 2, 1, 3}, {'Q', 2, 2, 4}, {'Q', 2, 3, 5},
        {'q', 2, 0, 1, 2}, {'q', 2, 1, 3}, {'q', 2, 2, 4}, {'q', 2, 3, 5},
        {'M', 3, 0, 1, 2}, {'M', 3, 1, 3}, {'M', 3, 2, 4}, {'M', 3, 3, 5},
        {'L', 3, 0, 1, 2}, {'L', 3, 1, 3}, {'L', 3, 2, 4}, {'L', 3, 3, 5}, {'l', 3, 0, 1, 1},
        {'w', 4, 0, 1, 2},
        {'W', 5, 0, 1},
        {'E', 6, 1, 1, 3}, {'E', 6, 2, 4}, {'E', 6, 3, 5}, {'E', 6, 4, 6},
        {'c', 6, 0, 1, 2}, {'c', 6, 1, 3}, {'c', 6, 2, 4}, {'c', 6, 3, 5}, {'c', 6, 4, 6},
        {'e', 6, 0, 1, 2}, {'e', 6, 1, 3}, {'e', 6, 2, 4}, {'e', 6, 3, 5}, {'e', 6, 4, 6},
        {'D', 7, 0, 1, 3},
        {'F', 8, 0, 1},
        {'d', 9, 0, 1, 2}, {'g', 9, 0, 1, 20},
        {'a', 10, 1, 1, 3}, {'a', 10, 2, 4}, {'a', 10, 3, 5},
        {'H', 11, 0, 1, 2}, {'k', 11, 0, 1, 2}, {'h', 11, 0, 1, 2}, {'K', 11, 0, 1, 2},
        {'m', 12, 0, 1, 2},
        {'s', 13, 0, 1, 2}, {'A', 13, 0, 1, 1000},
        {'S', 14, 0, 1, 1000},
        {'v', 15, 1, 1}, {'v', 15, 2, 4}, {'z', 15, 1, 1, 3}, {'z', 15, 2, 4},
        {'Z', 15, 3, 1, 3}, {'Z', 15, 2, 4}, {'Z', 15, 1, 5},
        {'O', 15, 1, 1}, {'O', 15, 2, 4},
        {'V', 15, 1, 1}, {'V', 15, 2, 2}, {'V', 15, 2, 3}, {'V', 15, 2, 4},
        {'X', 15, 3, 1}, {'X', 15, 1, 2}, {'X', 15, 2, 4},
        {'x', 15, 3, 1}, {'x', 15, 1, 2}, {'x', 15, 2, 4}};
}
