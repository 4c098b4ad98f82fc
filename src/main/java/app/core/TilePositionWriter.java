package app.core;

import java.nio.ByteBuffer;

public final class TilePositionWriter extends RegisteredMessage {
    /**
     * Writes the state data of the primary entry, if there is one.
     * Layout: 2 bytes tileX + 2 bytes tileY + 1 byte facing.
     *
     * @param n - connection the message is written for
     * @param b - output byte buffer
     */
    @Override
    public void write(ClientConnection2 n, ByteBuffer b) {
        // Writes nothing when the level, its primary entry or its state data is null, so the
        // message body can be empty.
        EntityRegistry s = AppState.levelInfo;
        if (s == null) return;

        BaseEntity2 c = s.primary;
        if (c == null) return;

        GlyphAttributes m = c.stateData;
        if (m == null) return;

        // Five bytes in all, in the buffer's current byte order.
        b.putShort(m.tileX);
        b.putShort(m.tileY);
        b.put(c.stateData.facing);
    }
}
