package app.core;

/**
 * Checks over arrays and buffers: whether a value is in an array, where, and whether a range
 * fits a buffer. A primitive value is compared by its numeric value, whatever the array's type.
 */
public class BufferChecks {
    public static final short[] EMPTY_SHORTS = new short[0];
    public static final short[] emptyShorts = EMPTY_SHORTS;
    public static final byte[] emptyBytes = new byte[0];

    /** Position of value in array, or -1. */
    public static int indexOf(Object value, Object[] array) {
        for (int i = 0; i < array.length; i++) {
            if (value == array[i] || (value != null && value.equals(array[i]))) {
                return i;
            }
        }
        return -1;
    }

    public static int indexOf(long value, short[] array) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] == value) {
                return i;
            }
        }
        return -1;
    }

    public static int indexOf(long value, int[] array) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] == value) {
                return i;
            }
        }
        return -1;
    }

    public static int indexOf(long value, byte[] array) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] == value) {
                return i;
            }
        }
        return -1;
    }

    public static boolean contains(Object value, Object[] array) { return indexOf(value, array) >= 0; }
    public static boolean contains(long value, short[] array) { return indexOf(value, array) >= 0; }
    public static boolean contains(long value, int[] array) { return indexOf(value, array) >= 0; }
    public static boolean contains(long value, byte[] array) { return indexOf(value, array) >= 0; }
    public static boolean containsCode(long value, short[] array) { return indexOf(value, array) >= 0; }
    public static boolean containsCode(long value, int[] array) { return indexOf(value, array) >= 0; }
    public static boolean containsCode(long value, byte[] array) { return indexOf(value, array) >= 0; }
    public static boolean containsTier(Object value, Object[] array) { return indexOf(value, array) >= 0; }
    public static boolean matches(Object value, Object[] array) { return indexOf(value, array) >= 0; }
    public static boolean matchesAny(long value, short[] array) { return indexOf(value, array) >= 0; }
    public static boolean matchesAny(long value, int[] array) { return indexOf(value, array) >= 0; }
    public static boolean matchesCodes(long value, short[] array) { return indexOf(value, array) >= 0; }
    public static boolean matchesCodes(long value, int[] array) { return indexOf(value, array) >= 0; }
    public static int indexIn(long value, short[] array) { return indexOf(value, array); }
    public static int indexIn(long value, int[] array) { return indexOf(value, array); }
    public static int priorityOf(long value, short[] array) { return indexOf(value, array); }
    public static int priorityOf(long value, int[] array) { return indexOf(value, array); }
    public static int compare(long value, short[] array) { return indexOf(value, array); }
    public static int compare(long value, int[] array) { return indexOf(value, array); }

    /** The numbers in text, separated by commas or spaces. */
    public static int[] parseInts(String text) {
        String trimmed = text.trim();
        if (trimmed.isEmpty()) {
            return new int[0];
        }
        String[] parts = trimmed.split("[,\\s]+");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Integer.parseInt(parts[i]);
        }
        return values;
    }

    /** Throws when position..position+length does not fit within limit. */
    public static void checkRange(int position, int length, int limit, Object buffer) {
        if (position < 0 || length < 0 || position + length > limit) {
            throw new IndexOutOfBoundsException("range " + position + "+" + length + " outside " + limit + " of " + buffer);
        }
    }

    /**
     * Whether c is pattern white space (tab to carriage return, space, next line, the two
     * direction marks, line and paragraph separators), which a pattern reader skips.
     */
    public static boolean isSkippable(int c) {
        return (c >= 0x09 && c <= 0x0d) || c == 0x20 || c == 0x85 || c == 0x200e || c == 0x200f
                || c == 0x2028 || c == 0x2029;
    }

    /**
     * The entries of a theme table that a wildcard name ("button.*") names: every key starting
     * with the part before the '*', with that part replaced by newPrefix, in key order. Entries
     * whose value is skip are left out.
     */
    public static java.util.TreeMap collectMatching(java.util.TreeMap table, String wildcard, String newPrefix, Object skip) {
        String prefix = wildcard.substring(0, wildcard.length() - 1);
        java.util.TreeMap result = new java.util.TreeMap();
        for (Object o : table.tailMap(prefix).entrySet()) {
            java.util.Map.Entry entry = (java.util.Map.Entry) o;
            String key = (String) entry.getKey();
            if (!key.startsWith(prefix)) {
                break;
            }
            if (entry.getValue() != skip) {
                result.put(newPrefix + key.substring(prefix.length()), entry.getValue());
            }
        }
        return result;
    }
}
