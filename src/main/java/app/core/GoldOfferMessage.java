/*
 * Outgoing message whose whole body is its value field, written as one four-byte int.
 */
package app.core;

import java.nio.ByteBuffer;

public final class GoldOfferMessage extends RegisteredMessage {
    public int value;

    @Override
    public final void write(ClientConnection2 ClientConnection2, ByteBuffer byteBuffer) {
        byteBuffer.putInt(this.value);
    }
}
