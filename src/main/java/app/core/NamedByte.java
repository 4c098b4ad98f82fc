/*
 * Message whose written body is one flag byte followed by the label, written through
 * BufferWriter3.writeString.
 */
package app.core;

import java.nio.ByteBuffer;

public final class NamedByte extends RegisteredMessage {
    public byte flag;
    public String label;

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        buffer.put(this.flag);
        BufferWriter3.writeString(this.label, buffer);
    }
}
