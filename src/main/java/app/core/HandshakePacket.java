package app.core;

import java.nio.ByteBuffer;

/**
 * The first framed packet on the game connection once the key exchange is done; it opens the
 * framed traffic and carries no body.
 */
public final class HandshakePacket extends Packet {
    @Override
    public final void read(ByteBuffer buffer) {
    }
}
