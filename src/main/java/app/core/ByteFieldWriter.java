/*
 * Serializes a Badge by putting its key into the outgoing buffer.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ByteFieldWriter extends RegisteredMessage {

    public final Badge source;

    public ByteFieldWriter(Badge source) {
        this.source = source;
    }

    @Override
    public final void write(ClientConnection2 conn, ByteBuffer buf) {
        buf.put(source.key);
    }
}
