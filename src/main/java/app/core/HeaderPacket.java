/*
 * Writes a four-byte header: the type byte, the flag as 1 or 0, then length as a short in the
 * buffer's byte order.
 */
package app.core;

import java.nio.ByteBuffer;

public final class HeaderPacket extends RegisteredMessage {
    public boolean flag;
    public byte type;
    public short length;

    @Override
    public void write(ClientConnection2 connection, ByteBuffer byteBuffer) {
        byteBuffer.put(this.type);
        // キャスト (boolean -> byte) を活用
        byteBuffer.put((byte) (this.flag ? 1 : 0)); 
        byteBuffer.putShort(this.length);
    }

}
