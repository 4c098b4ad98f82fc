/*
 * Parses a fixed 2048-byte little-endian header read from an AssetKey and keeps selected values as
 * final fields. The constructor walks the ByteBuffer in sequence, reading and dropping the values
 * it does not keep. Each read's position therefore depends on every earlier one, so adding or
 * removing a read shifts every later field. images and sprites are not assigned here and stay
 * null.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ResourceHeader {
    public final int colorDepth;
    public final int columnCount;
    public FileHeader[] images;
    public final byte flags;
    public final int dataOffset;
    public final int dataSize;
    public final int entryCount;
    public final int mapHeight;
    public final int mapWidth;
    public final String name;
    public final String signature;
    public FileHeader[] sprites;
    public final int rowCount;
    public final int tileHeight;
    public final String tag;
    public final int tileWidth;

    public ResourceHeader(AssetKey source) {
        // Exactly 2048 bytes are read up front, and every field below comes from this block.
        byte[] header = new byte[2048];
        source.readFully(header, 2048);
        ByteBuffer buffer = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
        byte[] reserved = new byte[12];
        byte[] sig = new byte[4];
        byte[] tagBytes = new byte[2];
        buffer.get(reserved); buffer.get(sig); buffer.get(tagBytes);
        // Bytes 0-11 are decoded with the platform default charset and trimmed of surrounding
        // whitespace.
        this.name = new String(reserved).trim();
        this.signature = new String(sig);
        // tag is the first three signature bytes, trimmed; the fourth byte appears only in
        // signature.
        this.tag = new String(sig, 0, 3).trim();
        new String(tagBytes);
        buffer.get();
        buffer.get();
        Math.pow(2.0, buffer.get() + 17);
        buffer.get(new byte[9]);
        this.flags = buffer.get();
        buffer.get();
        // Offsets follow from the reads above: 12+4+2 string bytes, three single bytes, 9 skipped
        // bytes, flags at 30 and one more byte put entryCount at byte 32, dataOffset at 40 and
        // dataSize at 44.
        this.entryCount = buffer.getInt();
        buffer.getInt();
        this.dataOffset = buffer.getInt();
        this.dataSize = buffer.getInt();
        buffer.getInt();
        buffer.getInt();
        buffer.getInt();
        buffer.getInt();
        // rowCount sits at byte 64 and columnCount at 72; the tile, map and color fields fill
        // bytes 76 through 95.
        this.rowCount = buffer.getInt();
        buffer.getInt();
        this.columnCount = buffer.getInt();
        this.tileWidth = buffer.getInt();
        this.tileHeight = buffer.getInt();
        this.mapWidth = buffer.getInt();
        this.mapHeight = buffer.getInt();
        this.colorDepth = buffer.getInt();
        buffer.getInt();
        buffer.getInt();
        buffer.getInt();
        buffer.getShort();
        buffer.getShort();
        buffer.getInt();
        buffer.getInt();
        buffer.getLong();
        buffer.getInt();
        buffer.getInt();
        buffer.get(new byte[56]);
        buffer.getShort();
        buffer.getShort();
        buffer.getInt();
        buffer.getInt();
        buffer.getInt();
        // The last read ends at byte 212; the remaining bytes of the block are not interpreted.
        buffer.getInt();
    }
}
