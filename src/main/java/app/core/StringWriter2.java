package app.core;

import java.nio.ByteBuffer;

/**
 * An outgoing message carrying one string, written as two-byte chars followed by a '\0' char
 * through BufferWriter3.writeString.
 */
public final class StringWriter2 extends RegisteredMessage {
    public final String text;

    public StringWriter2(final String text) {
        super();
        this.text = text;
    }

    @Override
    public final void write(final ClientConnection2 connection, final ByteBuffer buffer) {
        BufferWriter3.writeString(this.text, buffer);
    }
}
