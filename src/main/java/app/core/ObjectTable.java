package app.core;

/**
 * A parsed file of object records: its header (record count and offsets) and the record table
 * read from the last record.
 */
public final class ObjectTable extends FontParser {
    public ResourceFileHeader payload;
    public ArrayBase records;
}
