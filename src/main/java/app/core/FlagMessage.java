/*
 * Writes enabled as one byte, 1 or 0, then duration as a two-byte short.
 */
package app.core;

import java.nio.ByteBuffer;

public final class FlagMessage extends RegisteredMessage {
    public short duration;
    public boolean enabled;

    @Override
    public final void write(ClientConnection2 conn, ByteBuffer buf) {
        buf.put((byte) (enabled ? 1 : 0));
        buf.putShort(duration);
    }
}
