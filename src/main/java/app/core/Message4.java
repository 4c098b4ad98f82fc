package app.core;

import java.nio.ByteBuffer;

/**
 * Asks the server to move to another channel (type 52): the body is the channel's key alone.
 */
public final class Message4 extends RegisteredMessage {
    /** The channel's key, written as StateCodec writes keys. */
    public TimeSpan timeSpan;

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        StateCodec.writeKey(buffer, this.timeSpan);
    }
}
