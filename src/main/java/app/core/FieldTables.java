package app.core;

/**
 * The date-pattern fields by index (era, year, quarter, month, week, week of month, weekday, day,
 * day of year, weekday in month, day period, hour, minute, second, fraction, zone): their key
 * names and, per field, its canonical pattern letter.
 */
public final class FieldTables {
    /** The fields' key names, by field index. */
    public static final String[] fieldNames = NameTable.keyPrefixes;

    /** Rows of {pattern letter, field index}; the first row for a field gives its canonical letter. */
    public static final int[][] fieldMap = {
        {'G', 0}, {'y', 1}, {'Q', 2}, {'M', 3}, {'w', 4}, {'W', 5}, {'E', 6},
        {'d', 7}, {'D', 8}, {'F', 9}, {'a', 10}, {'H', 11}, {'m', 12}, {'s', 13}, {'S', 14}, {'v', 15}};
}
