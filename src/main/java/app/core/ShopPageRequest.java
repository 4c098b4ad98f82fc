/*
 * Outgoing message whose body is only its int value, written as four bytes in the buffer's byte
 * order.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ShopPageRequest extends RegisteredMessage {

    public int value;

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        buffer.putInt(this.value);
    }
}
