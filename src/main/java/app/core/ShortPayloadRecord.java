/*
 * Serialises five short fields as ten bytes in the buffer's byte order, A then B, C, D and E,
 * which differs from the order they are declared.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ShortPayloadRecord extends RegisteredMessage {
    public short valueE;
    public short valueB;
    public short valueC;
    public short valueD;
    public short valueA;

    @Override
    public final void write(ClientConnection2 session2, ByteBuffer b) {
        b.putShort(valueA);
        b.putShort(valueB);
        b.putShort(valueC);
        b.putShort(valueD);
        b.putShort(valueE);
    }
}
