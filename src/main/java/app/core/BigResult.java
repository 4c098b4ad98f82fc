package app.core;

import java.nio.ByteBuffer;

/**
 * Tells the server the player closed the storage PC (PartyScreen.close, with no guide or mail
 * window open): the bare message, no body. The code does not give its opcode: it is registered
 * under 0 in TypeIdRegistry, unfilled.
 */
public final class BigResult extends RegisteredMessage {
    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
    }
}
