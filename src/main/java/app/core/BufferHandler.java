/*
 * Registered message whose write override ignores the client and buffer, sending nothing.
 */
package app.core;

import java.nio.ByteBuffer;

/**
 * 缓冲处理器
 */

public final class BufferHandler extends RegisteredMessage {

    @Override
    public final void write(ClientConnection2 client, ByteBuffer buffer) {
    }
}
