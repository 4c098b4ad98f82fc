package app.core;

import java.nio.ByteBuffer;

/**
 * Sends the options a SlotOptionsDialog set for a slot: the slot, then one byte per stat in
 * Callback5.VALUES order. The code does not give its opcode: it registers itself under 0,
 * unfilled, as the other packets whose opcode is unknown stand in TypeIdRegistry.
 */
public final class SlotOptionsPacket extends RegisteredMessage {
    static {
        TypeIdRegistry.register(SlotOptionsPacket.class, 0);
    }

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
