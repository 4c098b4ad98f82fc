/*
 * Writes the header id, a one-byte id count, each id as a four-byte int, and then the trailer
 * short.
 */
package app.core;

import java.nio.ByteBuffer;

public final class IdMessage extends RegisteredMessage {
    public int[] ids;
    public short trailer;
    public Flags header;

    @Override
    public final void write(ClientConnection2 conn, ByteBuffer buf) {
        buf.put(header.id);
        int count = ids.length;
        // Only the low eight bits of the length are sent; every id is still written.
        buf.put((byte) count);
        int[] arr = ids;
        int i = 0;
        int len = arr.length;
        while (i < len) {
            int v = arr[i];
            buf.putInt(v);
            i++;
        }
        buf.putShort(trailer);
    }
}
