package app.core;

import java.nio.ByteBuffer;

/**
 * Game-server message the social window sends to make a group (PendingSend): the group, then the
 * name, in that order. The code does not give its opcode: it is registered under 0 in
 * TypeIdRegistry, unfilled.
 */
public final class GroupEvent extends RegisteredMessage {
    public String group;
    public String name;

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        BufferWriter3.writeString(this.group, buffer);
        BufferWriter3.writeString(this.name, buffer);
    }
}
