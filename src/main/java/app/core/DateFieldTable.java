package app.core;

/**
 * The pattern letters a date-pattern field may be written with (DateFieldType checks a field
 * against it): one row per letter and width, {letter, field index, weight, shortest, longest}, as
 * ICU's pattern generator holds them. The weight ranks a form: numeric 256, text narrow -257,
 * shorter -258, short -259, long -260, a variant letter 16 (or a multiple) off. A row of four takes
 * one length.
 */
public final class DateFieldTable {
    /** The fields' key names, by field index (as NameTable keys them). */
    public static final String[] NAMES = NameTable.keyPrefixes;

    /** The letters by field and width, in the order a lookup tries them. */
    public static final int[][] FIELD_RULES = {
        {'G', 0, -259, 1, 3}, {'G', 0, -260, 4}, {'G', 0, -257, 5},
        {'y', 1, 256, 1, 20},
        {'Y', 1, 272, 1, 20},
        {'u', 1, 288, 1, 20},
        {'r', 1, 304, 1, 20},
        {'U', 1, -259, 1, 3}, {'U', 1, -260, 4}, {'U', 1, -257, 5},
        {'Q', 2, 256, 1, 2}, {'Q', 2, -259, 3}, {'Q', 2, -260, 4}, {'Q', 2, -257, 5},
        {'q', 2, 272, 1, 2}, {'q', 2, -275, 3}, {'q', 2, -276, 4}, {'q', 2, -273, 5},
        {'M', 3, 256, 1, 2}, {'M', 3, -259, 3}, {'M', 3, -260, 4}, {'M', 3, -257, 5},
        {'L', 3, 272, 1, 2}, {'L', 3, -275, 3}, {'L', 3, -276, 4}, {'L', 3, -273, 5},
        {'l', 3, 272, 1, 1},
        {'w', 4, 256, 1, 2},
        {'W', 5, 256, 1},
        {'E', 6, -259, 1, 3}, {'E', 6, -260, 4}, {'E', 6, -257, 5}, {'E', 6, -258, 6},
        {'c', 6, 288, 1, 2}, {'c', 6, -291, 3}, {'c', 6, -292, 4}, {'c', 6, -289, 5}, {'c', 6, -290, 6},
        {'e', 6, 272, 1, 2}, {'e', 6, -275, 3}, {'e', 6, -276, 4}, {'e', 6, -273, 5}, {'e', 6, -274, 6},
        {'d', 7, 256, 1, 2},
        {'g', 7, 272, 1, 20},
        {'D', 8, 256, 1, 3},
        {'F', 9, 256, 1},
        {'a', 10, -259, 1, 3}, {'a', 10, -260, 4}, {'a', 10, -257, 5},
        {'b', 10, -275, 1, 3}, {'b', 10, -276, 4}, {'b', 10, -273, 5},
        {'B', 10, -307, 1, 3}, {'B', 10, -308, 4}, {'B', 10, -305, 5},
        {'H', 11, 416, 1, 2},
        {'k', 11, 432, 1, 2},
        {'h', 11, 256, 1, 2},
        {'K', 11, 272, 1, 2},
        {'m', 12, 256, 1, 2},
        {'s', 13, 256, 1, 2},
        {'A', 13, 272, 1, 1000},
        {'S', 14, 256, 1, 1000},
        {'v', 15, -291, 1}, {'v', 15, -292, 4},
        {'z', 15, -259, 1, 3}, {'z', 15, -260, 4},
        {'Z', 15, -273, 1, 3}, {'Z', 15, -276, 4}, {'Z', 15, -275, 5},
        {'O', 15, -275, 1}, {'O', 15, -276, 4},
        {'V', 15, -275, 1}, {'V', 15, -276, 2}, {'V', 15, -277, 3}, {'V', 15, -278, 4},
        {'X', 15, -273, 1}, {'X', 15, -275, 2}, {'X', 15, -276, 4},
        {'x', 15, -273, 1}, {'x', 15, -275, 2}, {'x', 15, -276, 4}};
}
