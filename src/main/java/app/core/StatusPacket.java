/*
 * Writes two bytes to the buffer: the raw status byte, then 1 when enabled is set and 0 otherwise.
 */
package app.core;

import java.nio.ByteBuffer;

public final class StatusPacket extends RegisteredMessage {

    public byte status;
    public boolean enabled;

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        buffer.put(status);
        buffer.put((byte) (enabled ? 1 : 0));
    }
}
