package app.core;

import java.nio.ByteBuffer;

/**
 * Asks the server to invite the player named (CommandRunnable's menu, id 14): the name alone. The
 * code does not give its opcode: it is registered under 0 in TypeIdRegistry, unfilled.
 */
public final class InvitePacket extends RegisteredMessage {
    public final String name;

    public InvitePacket(String name) {
        this.name = name;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        BufferWriter3.writeString(this.name, buffer);
    }
}
