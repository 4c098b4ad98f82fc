package app.core;

import java.nio.ByteBuffer;

public final class BufferWriter extends RegisteredMessage {
    /** 要写入缓冲区的时间跨度键值。 */
    public TimeSpan target;

    /**
     * 将目标键写入缓冲区。
     *
     * @param connection 客户端连接实例
     * @param buffer     目标字节缓冲区
     */
    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        // Only the key is written; the connection argument is not used.
        StateCodec.writeKey(buffer, this.target);
    }
}
