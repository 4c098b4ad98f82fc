package app.core;

import java.nio.ByteBuffer;

/**
 * Asks the server to put the player named on the ignore list (CommandRunnable's menu, id 10): the
 * name alone. The code does not give its opcode: it is registered under 0 in TypeIdRegistry,
 * unfilled.
 */
public final class IgnorePacket extends RegisteredMessage {
    public final String name;

    public IgnorePacket(String name) {
        this.name = name;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        BufferWriter3.writeString(this.name, buffer);
    }
}
