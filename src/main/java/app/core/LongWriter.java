package app.core;

import java.nio.ByteBuffer;

/**
 * Game-server message with type id 152 in TypeIdRegistry. No screen of this client builds one, so
 * it carries no fields and sends the bare opcode with an empty body.
 */
public final class LongWriter extends RegisteredMessage {

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
    }
}
