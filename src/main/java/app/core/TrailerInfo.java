package app.core;

/**
 * The file table block at a sound archive's end: its tag, its length and where it starts.
 */
public final class TrailerInfo {
    public byte[] data;
    public int length;
    public int offset;
}
