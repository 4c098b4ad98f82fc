package app.core;

import java.nio.ByteBuffer;

/**
 * Asks the server for more event slots when the board has empty ones and fewer than 4 events
 * (BoardView.buildLayout): no body. The code does not give its opcode: it is registered under 0
 * in TypeIdRegistry, unfilled.
 */
public final class SlotRequest extends RegisteredMessage {
    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
    }
}
