package app.core;

import java.nio.ByteBuffer;

/**
 * Buys a points shop stack (GameSession.sendAckPacket): the stack by its index, as
 * ItemSwapRequest sends stacks, then the colour layer (0 for an item with none). The code does not
 * give its opcode: it is registered under 0 in TypeIdRegistry, unfilled.
 */
public final class ItemPurchaseRequest extends RegisteredMessage {
    public final ItemStack stack;
    public final byte layer;

    public ItemPurchaseRequest(ItemStack stack, byte layer) {
        this.stack = stack;
        this.layer = layer;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        buffer.putInt(this.stack.index);
        buffer.put(this.layer);
    }
}
