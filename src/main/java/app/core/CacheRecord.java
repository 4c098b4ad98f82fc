/*
 * Plain holder pairing column entries with a header type and timestamp.
 */
package app.core;

public final class CacheRecord {
    public ColumnField[] entries;
    public DataType header;
    public long timestamp;
}
