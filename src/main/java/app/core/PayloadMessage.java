package app.core;

import java.nio.ByteBuffer;

/**
 * The bytes sent on a channel (GameSession.sendBytePacket: a pick, the seeds planted). The code does
 * not give its opcode: it is registered under 0 in TypeIdRegistry, unfilled.
 */
public final class PayloadMessage extends RegisteredMessage {
    public byte opcode2;
    public byte[] payload;

    @Override
    public final void write(ClientConnection2 clientConnection2, ByteBuffer byteBuffer) {
        // Layout is opcode, one length byte, then the bytes, 2 + n in all. The length keeps only
        // its low 8 bits, so payloads must stay under 256 bytes.
        byteBuffer.put(this.opcode2);
        byte[] bytes = this.payload;
        byteBuffer.put((byte) bytes.length);
        for (byte b : bytes) {
            byteBuffer.put(b);
        }
    }
}
