/*
 * Outgoing message whose write() puts its single int value as four bytes into the buffer.
 */
package app.core;

import java.nio.ByteBuffer;

public final class IntPayload extends RegisteredMessage {
    public final int val;

    public IntPayload(int val) {
        this.val = val;
    }

    @Override
    public final void write(ClientConnection2 peer, ByteBuffer buffer) {
        buffer.putInt(val);
    }

}
