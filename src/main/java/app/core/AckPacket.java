package app.core;

import java.nio.ByteBuffer;

/**
 * Tells the account server an announcement was shown. It has no body.
 */
public final class AckPacket extends Packet {
    @Override
    public final void read(ByteBuffer buffer) {
    }
}
