/*
 * Outgoing message that writes its time-span key with StateCodec.writeKey, followed by one state
 * byte. The connection argument is not used when writing.
 */
package app.core;

import java.nio.ByteBuffer;

public final class PositionPacket2 extends RegisteredMessage {

    public final TimeSpan point;
    public final byte newState;

    public PositionPacket2(byte newState, TimeSpan point) {
        this.point = point;
        this.newState = newState;
    }

    @Override
    public final void write(ClientConnection2 conn, ByteBuffer out) {
        StateCodec.writeKey(out, point);
        out.put(newState);
    }
}
