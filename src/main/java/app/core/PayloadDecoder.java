package app.core;

import java.nio.ByteBuffer;

/**
 * Login-server packet with opcode 1 in TypeIdRegistry2. No screen of this client builds one, so it
 * has no body.
 */
public final class PayloadDecoder extends Packet {
    @Override
    public final void read(ByteBuffer buffer) {
    }
}
