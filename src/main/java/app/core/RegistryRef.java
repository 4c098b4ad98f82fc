/*
 * Holds a key byte, a payload and a cache. resolveEntry returns the RgbTriple stored under keyId
 * in Registry3's secondary table.
 */
package app.core;

public final class RegistryRef {
    public Callback5 cache;
    public byte[] payload;
    public byte keyId;
    public static final byte[] EMPTY;

    public final RgbTriple resolveEntry() {
        return (RgbTriple) Registry3.INSTANCE.secondary.get(this.keyId);
    }

    static {
        EMPTY = new byte[0];
    }
}
