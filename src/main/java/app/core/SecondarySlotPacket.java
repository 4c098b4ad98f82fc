package app.core;

import java.nio.ByteBuffer;

/**
 * Asks the server for the secondary action on a slot of the linked group (DispatchRunnable4, the
 * owner's menu entry on every slot): the slot's key alone. The code does not give its
 * opcode: it is registered under 0 in TypeIdRegistry, unfilled.
 */
public final class SecondarySlotPacket extends RegisteredMessage {
    /** The slot's key. */
    public final TimeSpan key;

    public SecondarySlotPacket(TimeSpan key) {
        this.key = key;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        buffer.putLong(this.key.ticks);
    }
}
