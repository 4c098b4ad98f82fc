/*
 * Holds one resource: kind, path, count, flags and compression are fixed at construction, while
 * size, data, label and parts can change.
 */
package app.core;

/**
 * A single resource entry.
 */
public final class ResourceEntry {
    public final byte kind;
    public int size;
    public final int count;
    public final int flags;
    public byte[] data;
    /**
     * Starts as an empty array rather than null, so callers can iterate it before any parts are
     * set.
     */
    public AddressEntry[] parts = new AddressEntry[0];
    public final String path;
    public String label;
    public final boolean compressed;

    public ResourceEntry(byte kind, String path, byte[] data, String label,
                  int size, int count, int flags, boolean compressed) {
        this.kind = kind;
        this.path = path;
        this.data = data;
        this.label = label;
        this.size = size;
        this.count = count;
        this.flags = flags;
        this.compressed = compressed;
    }
}
