package app.core;

import java.nio.ByteBuffer;

public final class Message5 extends RegisteredMessage {
    public ModeCode header;
    public short checksum;

    /**
     * Writes one header byte, then the checksum as two bytes. Readers must use the same order.
     */
    @Override
    public final void write(ClientConnection2 handler, ByteBuffer buffer) {
        buffer.put(this.header.byteValue);
        buffer.putShort(this.checksum);
    }
}
