/*
 * Message that writes its TimeSpan key through StateCodec.writeKey and then a tag byte and a value
 * byte; a reader must consume the three in that order.
 */
package app.core;

import java.nio.ByteBuffer;

public final class FieldWriter extends RegisteredMessage {
    public final TimeSpan sizeRef;
    public final byte tagByte;
    public final byte valueByte;

    public FieldWriter(byte b, byte b2, TimeSpan timeSpan) {
        this.sizeRef = timeSpan;
        this.tagByte = b;
        this.valueByte = b2;
    }

    @Override
    public final void write(ClientConnection2 clientConnection2, ByteBuffer byteBuffer) {
        StateCodec.writeKey(byteBuffer, this.sizeRef);
        byteBuffer.put(this.tagByte);
        byteBuffer.put(this.valueByte);
    }
}
