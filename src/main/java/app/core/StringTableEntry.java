package app.core;

/**
 * One entry of a StringTable bucket, stored under its key: either text ids, formatted with the
 * caller's arguments when read, or ready strings returned as stored.
 */
public final class StringTableEntry {
    /** Set again when the entry is moved to a free key before it is stored. */
    public byte key;
    public final int[] ids;
    public final String[] values;
    /** The choice selected first when the entry's list is shown: the first unless set. */
    public int defaultIndex;

    public StringTableEntry(byte key, int[] ids) {
        this.key = key;
        this.ids = ids;
        this.values = null;
    }

    public StringTableEntry(byte key, String[] values) {
        this.key = key;
        this.ids = null;
        this.values = values;
    }
}
