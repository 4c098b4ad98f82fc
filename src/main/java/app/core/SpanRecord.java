package app.core;

/**
 * Where one file of a DS ROM lies: its offset and size in bytes, as the file allocation table
 * gives them.
 */
public final class SpanRecord {
    public final int kind;
    public int offset;
    public int size;

    public SpanRecord(int kind) {
        this.kind = kind;
    }
}
