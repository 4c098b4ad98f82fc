package app.core;

import java.nio.ByteBuffer;

/**
 * Sends the options a SlotOptionsDialog set for a slot: the slot, then one byte per stat in
 * Callback5.VALUES order. The code does not give its opcode: it stands in TypeIdRegistry under 0,
 * unfilled, with the other packets whose opcode is unknown.
 */
public final class SlotOptionsPacket extends RegisteredMessage {
    public final short slot;
    public final StateHolder options;

    public SlotOptionsPacket(short slot, StateHolder options) {
        this.slot = slot;
        this.options = options;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        buffer.putShort(this.slot);
        buffer.put((byte[]) this.options.secondary);
    }
}
