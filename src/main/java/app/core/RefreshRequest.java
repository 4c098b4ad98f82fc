package app.core;

import java.nio.ByteBuffer;

/**
 * Asks the server to send the battle's state again (the battle menu button, at most once a
 * second): no body. The code does not give its opcode: it is registered under 0 in
 * TypeIdRegistry, unfilled.
 */
public final class RefreshRequest extends RegisteredMessage {

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
    }
}
