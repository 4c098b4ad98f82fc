package app.core;

import java.nio.ByteBuffer;

/**
 * Tells the game server that the saved search in one slot was removed (the remove confirmation of
 * AdvancedSearchDialog sends it); the opcode is unfilled (0, see TypeIdRegistry).
 */
public final class RemoveSlotPacket extends RegisteredMessage {
    public byte slot;

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        buffer.put(this.slot);
    }
}
