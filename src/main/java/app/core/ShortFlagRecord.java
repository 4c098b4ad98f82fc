package app.core;

import java.nio.ByteBuffer;

/**
 * Message carrying a short code and a boolean flag.
 */
public final class ShortFlagRecord extends RegisteredMessage {

    public short code;

    public boolean enabled;

    @Override
    public final void write(ClientConnection2 holder, ByteBuffer buffer) {
        // The short is written first, then the flag. Readers must use the same order.
        buffer.putShort(code);
        BufferWriter3.writeBoolean(enabled, buffer);
    }
}
