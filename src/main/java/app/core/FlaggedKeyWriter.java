/*
 * Message whose payload is the flag as one byte, 1 or 0, followed by the key written by
 * StateCodec.writeKey, in that order.
 */
package app.core;

import java.nio.ByteBuffer;

public final class FlaggedKeyWriter extends RegisteredMessage {
    public final boolean flag;
    public final TimeSpan key;

    public FlaggedKeyWriter(TimeSpan key, boolean flag) {
        this.flag = flag;
        this.key = key;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        buffer.put((byte)(this.flag ? 1 : 0));
        StateCodec.writeKey(buffer, this.key);
    }
}
