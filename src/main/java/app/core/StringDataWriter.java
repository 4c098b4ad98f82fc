/*
 * A message whose only payload is its text, written into the outgoing buffer by
 * BufferWriter3.writeString.
 */
package app.core;

import java.nio.ByteBuffer;

public final class StringDataWriter extends RegisteredMessage {
    public final String text;

    public StringDataWriter(String text) {
        this.text = text;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer byteBuffer) {
        BufferWriter3.writeString(this.text, byteBuffer);
    }
}
