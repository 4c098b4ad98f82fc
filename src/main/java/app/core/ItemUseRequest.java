package app.core;

import java.nio.ByteBuffer;

/**
 * Asks the server to use an item (EngineConfig.performAction): the item code, the target's key,
 * the quantity, the inventory slot and the use flags, written in that order. The code does not give
 * its opcode: it is registered under 0 in TypeIdRegistry, unfilled.
 */
public final class ItemUseRequest extends RegisteredMessage {
    public final short itemCode;
    public final TimeSpan targetKey;
    public final short quantity;
    public final byte slotIndex;
    public final byte flags;

    public ItemUseRequest(short itemCode, TimeSpan targetKey, short quantity, byte slotIndex, byte flags) {
        this.itemCode = itemCode;
        this.targetKey = targetKey;
        this.quantity = quantity;
        this.slotIndex = slotIndex;
        this.flags = flags;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        buffer.putShort(this.itemCode);
        StateCodec.writeKey(buffer, this.targetKey);
        buffer.putShort(this.quantity);
        buffer.put(this.slotIndex);
        buffer.put(this.flags);
    }
}
