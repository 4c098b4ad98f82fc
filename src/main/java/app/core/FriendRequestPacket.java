package app.core;

import java.nio.ByteBuffer;

/**
 * Asks the server to send a friend request to the player named (CommandRunnable's menu, id 9): the
 * name alone. The code does not give its opcode: it is registered under 0 in TypeIdRegistry,
 * unfilled.
 */
public final class FriendRequestPacket extends RegisteredMessage {
    public final String name;

    public FriendRequestPacket(String name) {
        this.name = name;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        BufferWriter3.writeString(this.name, buffer);
    }
}
