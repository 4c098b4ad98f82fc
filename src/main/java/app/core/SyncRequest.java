package app.core;

import java.nio.ByteBuffer;

/**
 * Asks the server for the box screen's data while the screen is not ready yet (ScreenActionTask
 * case 15): no body. The code does not give its opcode: it is registered under 0 in
 * TypeIdRegistry, unfilled.
 */
public final class SyncRequest extends RegisteredMessage {
    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
    }
}
