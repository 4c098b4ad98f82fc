package app.core;

import java.nio.ByteBuffer;

/**
 * Message handler that ignores the received frame.
 */
public final class NoOpFrameHandler extends RegisteredMessage {

    /**
     * The buffer is not read, so its position and contents are left unchanged.
     */
    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buf) {
    }

}
