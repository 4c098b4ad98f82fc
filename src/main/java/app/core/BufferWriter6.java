/*
 * Message that carries one TimeSpan and writes it into the buffer via StateCodec.writeKey when
 * sent, without reading the connection.
 */
package app.core;

import java.nio.ByteBuffer;

public final class BufferWriter6 extends RegisteredMessage {
    public final TimeSpan target;

    public BufferWriter6(TimeSpan timeSpan) {
        this.target = timeSpan;
    }

    @Override
    public final void write(ClientConnection2 clientConnection2, ByteBuffer byteBuffer) {
        StateCodec.writeKey(byteBuffer, this.target);
    }
}
