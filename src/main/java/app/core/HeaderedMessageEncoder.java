/*
 * Encodes a message body as the header key written by StateCodec followed by the version as a
 * four-byte int, in that order.
 */
package app.core;

import java.nio.ByteBuffer;

public final class HeaderedMessageEncoder extends RegisteredMessage {
    public TimeSpan header;
    public int version;

    @Override
    public final void write(ClientConnection2 clientConnection2, ByteBuffer byteBuffer) {
        StateCodec.writeKey(byteBuffer, this.header);
        byteBuffer.putInt(this.version);
    }
}
