/*
 * Outgoing message that writes the owner key, header byte, flags, target state and display mode in
 * that order; the reader must use the same order.
 */
package app.core;

import java.nio.ByteBuffer;

public final class SerializedState extends RegisteredMessage {
    public TimeSpan ownerKey;
    public Quality headerData;
    public byte flags;
    public CellState2 target;
    public byte displayMode;

    @Override
    public void write(final ClientConnection2 connection, final ByteBuffer buffer) {
        StateCodec.writeKey(buffer, this.ownerKey);
        buffer.put(this.headerData.byteValue);
        buffer.put(this.flags);
        StateCodec.writeState(buffer, this.target);
        buffer.put(this.displayMode);
    }
}
