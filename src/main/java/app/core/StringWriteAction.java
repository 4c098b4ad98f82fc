/*
 * Outgoing message whose body is only the text, written by BufferWriter3.writeString. The
 * connection argument is not used.
 */
package app.core;

import java.nio.ByteBuffer;

public final class StringWriteAction extends RegisteredMessage {
    public final String text;

    public StringWriteAction(String s) {
        this.text = s;
    }

    @Override
    public final void write(ClientConnection2 conn, ByteBuffer buf) {
        BufferWriter3.writeString(this.text, buf);
    }
}
