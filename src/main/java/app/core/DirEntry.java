/*
 * Plain record linking an index and a kind code to the RomDirectory that owns it.
 */
package app.core;

public final class DirEntry {
    public int index;
    public RomDirectory owner;
    public short kind;
}
