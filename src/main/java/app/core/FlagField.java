/*
 * Serializes a single boolean as one byte, 1 when enabled and 0 otherwise.
 */
package app.core;

import java.nio.ByteBuffer;

public final class FlagField extends RegisteredMessage {

    public boolean enabled;

    @Override
    public final void write(final ClientConnection2 ctx, final ByteBuffer buf) {
        buf.put((byte) (this.enabled ? 1 : 0));
    }
}
