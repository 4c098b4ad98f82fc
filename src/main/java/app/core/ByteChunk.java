/*
 * Holds two byte arrays and three int cursors, plus one logger shared by the class.
 */
package app.core;

public final class ByteChunk {
    public static final Logger2 log;
    public byte[] buffer;
    public int position;
    public int limit;
    public int mark;
    public byte[] data;
    static {
        log = LoggerFactory.getLogger(ByteChunk.class);
    }

}
