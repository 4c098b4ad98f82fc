package app.core;

import java.nio.ByteBuffer;

/**
 * Base of the handlers for one kind of incoming frame on the game connection: decode reads the
 * frame's body from buffer.
 */
public abstract class PacketDecoder {
    public abstract void decode(ServerConnection connection, ByteBuffer buffer);
}
