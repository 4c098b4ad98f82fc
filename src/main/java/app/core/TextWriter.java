/*
 * Message carrying one string; write puts only that string into the buffer through
 * BufferWriter3.writeString.
 */
package app.core;

import java.nio.ByteBuffer;

public final class TextWriter extends RegisteredMessage {
    public final String text;

    public TextWriter(String text) {
        this.text = text;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        BufferWriter3.writeString(text, buffer);
    }
}
