package app.core;

/**
 * One main entry of a DS ROM's file name table: where the directory's name list starts and the id
 * of its first file, with the directory node it is read into.
 */
public final class DirectoryEntry {
    public DirectoryNode node;
    public int subtableOffset;
    public short firstFileId;
}
