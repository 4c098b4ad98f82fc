/*
 * Pairs a version number with blocks of bytes and holds one shared static key byte table.
 */
package app.core;

public final class VersionedKeys {

    public VersionedKeys(short version, byte[][] blocks) {
        this.version = version;
        this.blocks = blocks;
    }

    public final short version;
    public final byte[][] blocks;
    // placeholder key
    public static final byte keyBytes[] = {80, 76, 65, 67, 69, 72, 79, 76, 68, 69, 82, 95, 75, 69, 89};
}
