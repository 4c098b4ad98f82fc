package app.core;

/** One record span of a replay file: its place in the file and its bytes (little-endian). */
public class ReplayChunk {
    public int index;

    public java.nio.ByteBuffer buffer;
}
