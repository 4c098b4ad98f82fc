package app.core;

import java.nio.ByteBuffer;

/**
 * Game-server message that sends the card the player picked (ModeTask): the card's key only.
 */
public final class CardPickPacket extends RegisteredMessage {
    public TimeSpan target;

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        StateCodec.writeKey(buffer, this.target);
    }
}
