/*
 * Outgoing message whose whole body is the bufferSource key written by StateCodec.writeKey; the
 * connection argument goes unused.
 */
package app.core;

import java.nio.ByteBuffer;

public final class OfferWithdrawPacket extends RegisteredMessage {
    public TimeSpan bufferSource;

    @Override
    public final void write(ClientConnection2 clientConnection2, ByteBuffer byteBuffer) {
        StateCodec.writeKey(byteBuffer, this.bufferSource);
    }
}
