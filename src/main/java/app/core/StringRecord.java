/*
 * Serializes as one tag byte followed by the text written by BufferWriter3.writeString, and
 * readers must use that order.
 */
package app.core;

import java.nio.ByteBuffer;

public final class StringRecord extends RegisteredMessage {
    @Override
    public void write(ClientConnection2 clientConnection2, ByteBuffer byteBuffer) {
        byteBuffer.put(this.tag);
        BufferWriter3.writeString(this.text, byteBuffer);
    }

    public String text;
    public byte tag;
}
