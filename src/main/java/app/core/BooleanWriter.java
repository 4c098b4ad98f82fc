/*
 * Writes a message consisting of one boolean, the enabled field, into the given byte buffer.
 */
package app.core;

import java.nio.ByteBuffer;

public final class BooleanWriter extends RegisteredMessage {
    public boolean enabled;

    @Override
    public final void write(ClientConnection2 eventBus, ByteBuffer buf) {
        BufferWriter3.writeBoolean(this.enabled, buf);
    }
}
