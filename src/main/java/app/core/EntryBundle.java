/*
 * Groups a fixed TimeSpan key with a byte bundle and packet array, which stay replaceable.
 */
package app.core;

public final class EntryBundle {
    public final TimeSpan key;
    public ByteBundle info;
    public Packet3[] parts;

    public EntryBundle(final TimeSpan key, final ByteBundle info, Packet3[] parts) {
        this.key = key;
        this.info = info;
        this.parts = parts;
    }

}
