/*
 * Message that serializes only its TimeSpan, written as a key through StateCodec. The connection
 * argument is unused.
 */
package app.core;

import java.nio.ByteBuffer;

public final class PayloadWriter2 extends RegisteredMessage {
    public final TimeSpan sink;

    public PayloadWriter2(TimeSpan sink) {
        this.sink = sink;
    }

    @Override
    public final void write(ClientConnection2 con, ByteBuffer buf) {
        StateCodec.writeKey(buf, this.sink);
    }
}
