/*
 * Message that writes a TimeSpan key through StateCodec, followed by a short flag.
 */
package app.core;

import java.nio.ByteBuffer;

public final class WriteHandler extends RegisteredMessage {
    public final TimeSpan value;
    public final short flag;

    public WriteHandler(TimeSpan timeSpan, short s) {
        this.value = timeSpan;
        this.flag = s;
    }

    @Override
    public final void write(ClientConnection2 clientConnection, ByteBuffer byteBuffer) {
        TimeSpan timeSpan = this.value;
        StateCodec.writeKey(byteBuffer, timeSpan);
        // The flag comes after the key and takes two bytes in the buffer's current byte order.
        byteBuffer.putShort(this.flag);
    }
}
