/*
 * Registered message whose payload is one string, written into the buffer by BufferWriter3.
 */
package app.core;

import java.nio.ByteBuffer;

public final class StringPacket extends RegisteredMessage {
    public String text;

    @Override
    public final void write(ClientConnection2 relay, ByteBuffer buf) {
        BufferWriter3.writeString(this.text, buf);
    }
}
