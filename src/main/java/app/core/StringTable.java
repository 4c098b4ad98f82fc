/*
 * Single shared table of string lists, stored in 11 buckets. getStrings looks up an entry by group
 * (bucket index) and key. It returns either ready strings, or strings formatted from the entry's
 * ids with the given args, and EMPTY when nothing matches. addInts and addStrings put entries into
 * bucket 10. getString picks one element, or "" when the list is too short.
 */
package app.core;

public final class StringTable {
    public static final String[] EMPTY = new String[0];
    public static final StringTable INSTANCE;
    public MultiStore[] buckets;
    /** The text id the editor's name field stands for (its spawn commands send it); nothing sets it yet. */
    public int id;

    static {
        StringTable table = new StringTable();
        table.buckets = new MultiStore[11];

        for (int i = 0; i < table.buckets.length; ++i) {
            table.buckets[i] = new MultiStore(5);
        }

        INSTANCE = table;
    }

    public final String[] getStrings(byte group, byte key, String... args) {
        String[] empty = EMPTY;
        String[] result = empty;
        // A negative group, or one of 11 or more, returns EMPTY.
        if (group >= 0) {
            MultiStore[] buckets = this.buckets;
            result = empty;
            if (group < buckets.length) {
                MultiStore bucket = buckets[group];
                if (bucket == null) {
                    result = empty;
                } else {
                    // The entry is looked up by key in the bucket's first map; a missing entry
                    // gives EMPTY.
                    StringTableEntry entry = (StringTableEntry) ((ByteObjectMap) bucket.first).remove(key);
                    if (entry == null) {
                        result = empty;
                    } else {
                        // Entries hold either string ids to format or ready strings
                        int[] ids = entry.ids;
                        if (ids != null) {
                            result = new String[ids.length];

                            // Every id is formatted with the same args, so ids {a, b} give two
                            // strings in that order.
                            for (int i = 0; i < result.length; ++i) {
                                result[i] = Strings2.format(ids[i], args);
                            }
                        } else {
                            result = entry.values;
                        }
                    }
                }
            }
        }

        return result;
    }

    public final void addInts(byte key, int... ids) {
        StringTableEntry entry = new StringTableEntry(key, ids);
        // Both add methods put entries only into bucket 10.
        MultiStore.add(this.buckets[10], entry);
    }

    public final void addStrings(byte key, String... values) {
        StringTableEntry entry = new StringTableEntry(key, values);
        MultiStore.add(this.buckets[10], entry);
    }

    public final String getString(byte group, byte key, int index) {
        // No args are passed, so stored ids are formatted with an empty argument list.
        String[] strings = this.getStrings(group, key);
        String result;
        if (strings.length <= index) {
            result = "";
        } else {
            result = strings[index];
        }

        return result;
    }
}
