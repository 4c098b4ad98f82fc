/*
 * Sprite slot read from a raw buffer. It takes a tile position and an effect code, looks up a
 * sprite id for that tile, and stores the id's overlay region as the label id.
 */
package app.core;

import java.nio.ByteBuffer;

public final class SpriteRecord extends SlotHolder2 {

    public final RegionMapData owner;

    public short labelId;

    public SpriteRecord(RegionMapData owner, ByteBuffer rawBuffer, ByteBuffer userData) {
        this.owner = owner;
        byte[] skipped = new byte[4];

        slotFlags = 3;
        // Reads 12 shorts, 24 bytes in all: x, y, two skipped, the effect code, then seven
        // skipped. userData loses 4 bytes.
        maxX = rawBuffer.getShort();
        maxY = rawBuffer.getShort();

        rawBuffer.getShort();
        rawBuffer.getShort();

        var effectX = rawBuffer.getShort();
        rawBuffer.getShort();

        rawBuffer.getShort();
        rawBuffer.getShort();
        rawBuffer.getShort();
        rawBuffer.getShort();
        rawBuffer.getShort();
        rawBuffer.getShort();

        userData.get(skipped);
        TileSpriteCache cache = owner.spriteCache;

        int v = (cache.layers.length <= 0 ? null : cache.layers[0]).xCoords[maxX][maxY];
        int n;
        // A positive layer-0 value wins. Otherwise effect code 120 maps to 207 and 129 maps to
        // 560, and any other code returns with minX and labelId left unset.
        if (v > 0) {
            n = v;
        } else if (effectX == 120) {
            n = 207;
        } else if (effectX == 129) {
            n = 560;
        } else {
            return;
        }
        minX = (short) n;
        labelId = (short) cache.getOverlayInfo(n).region;
    }

    @Override
    public final String getLabel() {
        // Only the low byte of labelId counts, so labelId 261 gives string 143005.
        return Strings2.format(143000 + (labelId & 255), "???");
    }
}
