package app.core;

import java.nio.ByteBuffer;

/**
 * Asks the server for the admin player-actions frame's data each time the frame is shown
 * (PlayerActionsFrame.onShow): no body. The code does not give its opcode: it is registered under
 * 0 in TypeIdRegistry, unfilled.
 */
public class RefreshTask extends RegisteredMessage {
    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
    }
}
