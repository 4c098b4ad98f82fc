package app.core;

import java.nio.ByteBuffer;

/**
 * Asks the server for the shared dialog again when its minimized bar is clicked (CommandTask2
 * case 12): no body. The code does not give its opcode: it is registered under 0 in
 * TypeIdRegistry, unfilled.
 */
public class EmptyRequest extends RegisteredMessage {
    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
    }
}
