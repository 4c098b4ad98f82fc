package app.core;

import java.nio.ByteBuffer;

/**
 * Tells the server the opponent's battle clock has run out (BattleScreen3, five seconds past
 * zero): the bare message, no body. The code does not give its opcode: it is registered under 0
 * in TypeIdRegistry, unfilled.
 */
public final class TimeoutPacket extends RegisteredMessage {
    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
    }
}
