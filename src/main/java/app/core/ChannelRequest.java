package app.core;

import java.nio.ByteBuffer;

/**
 * Sends the key of a ranked list entry the player picked (FrameListener case 20): the body is the
 * key alone. The code does not give its opcode: it is registered under 0 in TypeIdRegistry,
 * unfilled.
 */
public final class ChannelRequest extends RegisteredMessage {
    public final TimeSpan key;

    public ChannelRequest(TimeSpan key) {
        this.key = key;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        StateCodec.writeKey(buffer, this.key);
    }
}
