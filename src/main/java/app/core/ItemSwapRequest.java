package app.core;

import java.nio.ByteBuffer;

/**
 * Asks the server to swap stacks: the incoming stacks take the places of the outgoing ones, pair
 * by pair (GameSession.swapItems). Each stack is sent by its index, -1 for none. The code does not
 * give its opcode: it is registered under 0 in TypeIdRegistry, unfilled.
 */
public final class ItemSwapRequest extends RegisteredMessage {
    public final ItemStack[] incoming;
    public final ItemStack[] outgoing;

    public ItemSwapRequest(ItemStack[] incoming, ItemStack[] outgoing) {
        this.incoming = incoming;
        this.outgoing = outgoing;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        buffer.put((byte) this.incoming.length);
        for (ItemStack stack : this.incoming) {
            buffer.putInt(stack != null ? stack.index : -1);
        }
        buffer.put((byte) this.outgoing.length);
        for (ItemStack stack : this.outgoing) {
            buffer.putInt(stack != null ? stack.index : -1);
        }
    }
}
