package app.core;

import java.nio.ByteBuffer;

/**
 * Asks the server for the shop's data while the shop screen has none yet (BuildTask): no body.
 * The code does not give its opcode: it is registered under 0 in TypeIdRegistry, unfilled.
 */
public final class ShopDataRequest extends RegisteredMessage {
    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
    }
}
