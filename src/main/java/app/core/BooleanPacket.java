/*
 * Writes its one boolean field, flagValue, into the outgoing buffer as the entire message body.
 */
package app.core;

import java.nio.ByteBuffer;

public final class BooleanPacket extends RegisteredMessage {
    public boolean flagValue;

    @Override 
    public final void write(final ClientConnection2 connection, final ByteBuffer buffer) {
        BufferWriter3.writeBoolean(this.flagValue, buffer);
    }
}
