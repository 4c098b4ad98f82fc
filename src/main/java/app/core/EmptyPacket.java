package app.core;

import java.nio.ByteBuffer;

/**
 * Tells the server that the replay's chunk list was closed without a pick (DispatchTask10 case 9,
 * the list's cancel button): no body. The code does not give its opcode: it is registered under 0
 * in TypeIdRegistry, unfilled.
 */
public final class EmptyPacket extends RegisteredMessage {
    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
    }
}
