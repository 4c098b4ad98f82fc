package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * One 256x192 screen of the menu art (Resources2's title, subtitle and fill screens): the tile map
 * at mapOffset drawn with the 4-bit tiles at sheet and the palette at paletteOffset. The plain form
 * keeps each map entry's own palette row; the fill form draws every tile in paletteRow and moves
 * each tile number by firstTile.
 */
public final class TileFetcher implements BitmapSource {
    public final BufferSource resources;
    public final int sheet;
    public final int mapOffset;
    public final int paletteOffset;
    /** The palette row every tile takes, or -1 to keep the map's. */
    public final int paletteRow;
    public final int firstTile;

    public TileFetcher(int sheet, BufferSource resources, int mapOffset, int paletteOffset) {
        this(resources, sheet, mapOffset, paletteOffset, -1, 0);
    }

    public TileFetcher(BufferSource resources, int sheet, int mapOffset, int paletteOffset, int paletteRow, int firstTile) {
        this.resources = resources;
        this.sheet = sheet;
        this.mapOffset = mapOffset;
        this.paletteOffset = paletteOffset;
        this.paletteRow = paletteRow;
        this.firstTile = firstTile;
    }

    @Override
    public final Bitmap2 createPixmap() {
        ComponentFactory5 mode = ComponentFactory5.LIGHTWEIGHT;
        ByteBuffer buffer = this.resources.getBuffer();
        TileImage tiles = new TileImage(this.sheet, 1, 1, mode, buffer);
        if (this.paletteRow < 0) {
            return TileImage.renderScreen(this.resources, tiles, this.mapOffset, this.paletteOffset, 256, 192, mode, null);
        }
        Palette palette = PaletteCache.INSTANCE.getOrCreate(ComponentFactory5.HEAVY, this.paletteOffset, this.resources.getBuffer(), (byte) 0);
        Bitmap2 bitmap = new Bitmap2(256, 192, PixelFormat.RGBA8888);
        ByteBuffer map = this.resources.getBuffer();
        ((Buffer) map).position(this.mapOffset);
        // A packed map is unpacked first, as renderScreen does.
        if (AddressUtil.compressionType(map, ColorMode.STANDARD) > 0) {
            map = ByteBuffer.wrap(AddressUtil.decompress(map, this.mapOffset)).order(ByteOrder.LITTLE_ENDIAN);
        } else {
            ((Buffer) map).position(this.mapOffset);
        }
        for (int y = 0; y < 192 / 8; y++) {
            for (int x = 0; x < 256 / 8; x++) {
                if (map.remaining() < 2) {
                    return bitmap;
                }
                int entry = map.getShort() & 0xffff;
                tiles.drawTiles(bitmap, x * 8, y * 8, (entry & 0x3ff) + this.firstTile, palette, this.paletteRow * 16, (entry & 0x400) != 0, (entry & 0x800) != 0);
            }
        }
        return bitmap;
    }
}
