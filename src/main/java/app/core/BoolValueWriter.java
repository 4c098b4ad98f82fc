/*
 * Writes its TimeSpan through StateCodec.writeKey and then one byte for the flag, 1 for true and 0
 * for false, into the outgoing buffer.
 */
package app.core;

import java.nio.ByteBuffer;

public final class BoolValueWriter
        extends RegisteredMessage {
    public final TimeSpan value;
    public final boolean flag;

    public BoolValueWriter(TimeSpan v, boolean s) {
        this.value = v;
        this.flag = s;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        StateCodec.writeKey(buffer, this.value);
        buffer.put((byte) (this.flag ? 1 : 0));
    }
}
