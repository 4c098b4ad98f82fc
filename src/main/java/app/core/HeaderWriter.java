package app.core;

import java.nio.ByteBuffer;

public final class HeaderWriter extends RegisteredMessage {

    public final GlyphAttributes header;
    public final boolean flag80;
    public final boolean flag40;

    public HeaderWriter(GlyphAttributes hdr, boolean bit80, boolean bit40) {
        this.header = hdr;
        this.flag80 = bit80;
        this.flag40 = bit40;
    }

    @Override
    public final void write(ClientConnection2 bus, ByteBuffer buffer) {
        // Nothing is written unless the current state is available.
        EntityRegistry level = AppState.levelInfo;
        if (level == null) return;
        if (level.primary == null) return;
        GlyphAttributes inner = level.primary.stateData;
        if (inner == null) return;
        // Writes 5 bytes: tileX, tileY, then the facing byte with the flag bits.
        buffer.putShort(inner.tileX);
        buffer.putShort(inner.tileY);
        // OR-ing can set 0x80 and 0x40 but never clears them. For example, flags 0x05 with flag80
        // set is written as 0x85.
        byte b = level.primary.stateData.facing;
        if (this.flag80) b = (byte) (b | 0x80);
        if (this.flag40) b = (byte) (b | 0x40);
        buffer.put(b);
    }

}
