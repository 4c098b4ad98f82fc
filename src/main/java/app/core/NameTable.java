package app.core;

import java.nio.ByteBuffer;

/**
 * A table of names. An archive's name table is a window of the archive's data, read into its
 * sub-tables. A field-name table holds, per date field, the text appended for it and its display
 * name at each width, as the locale data gives them.
 */
public class NameTable {

    /** The keys whose text is appended to patterns, one value each. */
    public static final String[] simpleKeys = {
        "Era", "Year", "Quarter", "Month", "Week", "*", "Day-Of-Week", "Day", "*", "*", "*", "Hour",
        "Minute", "Second", "*", "Timezone"};

    /** The field keys whose display names come in the widths below. */
    public static final String[] keyPrefixes = {
        "era", "year", "quarter", "month", "week", "weekOfMonth", "weekday", "day", "dayOfYear",
        "weekdayOfMonth", "dayperiod", "hour", "minute", "second", "*", "zone"};

    public static final FormatWidth[] widths = FormatWidth.values();

    public final ArchiveReader archive;
    public final int offset;
    public final int length;
    public final int alignment;
    /** The archive table's sub-tables, read by the archive. */
    public DataHolder[] tables;

    /** The appended texts, by simple key. */
    public String[] values;
    /** The display names, by field and width. */
    public String[][] names;
    /** Set once the table may no longer change. */
    public boolean frozen;

    public NameTable() {
        this(null, 0, 0, 0);
    }

    public NameTable(ArchiveReader archive, int offset, int length, int alignment) {
        this.archive = archive;
        this.offset = offset;
        this.length = length;
        this.alignment = alignment;
        this.values = new String[simpleKeys.length];
        this.names = new String[keyPrefixes.length][FormatWidth.COUNT];
    }

    /** The archive's bytes of this table, little-endian, positioned at its start. */
    public final ByteBuffer openBuffer() {
        ByteBuffer buffer = archive.littleEndianBuffer();
        buffer.position(offset);
        ByteBuffer slice = buffer.slice();
        slice.limit(length);
        slice.order(java.nio.ByteOrder.LITTLE_ENDIAN);
        return slice;
    }

    /** Refuses changes once the table is frozen. */
    public final void ensureWritable() {
        if (frozen) {
            throw new UnsupportedOperationException("Attempt to modify frozen object");
        }
    }

    public final String get(int field, FormatWidth width) {
        return names[field][width.ordinal()];
    }

    public final void set(int field, FormatWidth width, String name) {
        ensureWritable();
        names[field][width.ordinal()] = name;
    }
}
