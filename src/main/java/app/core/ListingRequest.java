package app.core;

import java.nio.ByteBuffer;

public final class ListingRequest extends RegisteredMessage {
    public ModeCode owner;
    public short kind;

    /**
     * Writes the owner as one byte, then the kind as two bytes. Readers must use the same order.
     */
    @Override
    public final void write(ClientConnection2 handler, ByteBuffer buffer) {
        buffer.put(this.owner.byteValue);
        buffer.putShort(this.kind);
    }
}
