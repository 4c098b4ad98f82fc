package app.core;

import java.nio.ByteBuffer;

/**
 * Tells the server that the dialog it opened (an item's details or offer) was closed without a
 * choice: no body. The code does not give its opcode: it is registered under 0 in TypeIdRegistry,
 * unfilled.
 */
public final class DialogCloseRequest extends RegisteredMessage {

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
    }
}
