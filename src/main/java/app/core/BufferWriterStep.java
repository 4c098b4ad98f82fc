/*
 * Writes the held TimeSpan to the outgoing buffer as its whole payload, through
 * StateCodec.writeKey.
 */
package app.core;

import java.nio.ByteBuffer;

public final class BufferWriterStep extends RegisteredMessage {

    public final TimeSpan source;

    public BufferWriterStep(TimeSpan par) {
        this.source = par;
    }

    @Override
    public final void write(ClientConnection2 context, ByteBuffer buffer) {
        StateCodec.writeKey(buffer, this.source);
    }
}
