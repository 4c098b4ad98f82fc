/*
 * Decodes one bitmap from a BufferSource, with kind choosing which data: offsets of tiles,
 * palettes and maps come from the source's scope. Kinds 0 and 2 decode tiles through TileImage
 * with a palette from PaletteCache. Kind 1 unpacks 4-bit tiles by hand. Any other kind renders a
 * whole screen from tiles, map and palette.
 */
package app.core;

import java.nio.ByteBuffer;

public final class TextureLoader3 implements BitmapSource {

    public final BufferSource source;
    public final int kind;

    public TextureLoader3(BufferSource animDataSource, int kind) {
        super();
        this.kind = kind;
        this.source = animDataSource;
    }

    @Override
    public Bitmap2 createPixmap() {
        ByteBuffer bt;
        final int startOffset;
        final TileImage tileEntryReader;
        final ComponentFactory5 cacheWeight = ComponentFactory5.LIGHTWEIGHT;
        final int defaultPaletteIndex = VariableScope.SHARED_PALETTE;

        switch(this.kind) {
            case 0: {
                bt = this.source.getBuffer();
                startOffset = this.source.scope.resolve(VariableScope.ITEM_TILES);
                tileEntryReader = new TileImage(startOffset, 2, 8, cacheWeight, bt);
                // Kind 0 reads its palette at the item palette entry and passes the source's type.
                final Palette colors = PaletteCache.INSTANCE.getOrCreate(cacheWeight, this.source.scope.resolve(VariableScope.ITEM_PALETTE), this.source.getBuffer(), this.source.getType());
                return tileEntryReader.decodeAll(colors);
            }
            case 1: {
                bt = this.source.getBuffer();
                startOffset = this.source.scope.resolve(VariableScope.FRAME_TILES);

                ColorMode t = ColorMode.PACKED;
                bt.position(startOffset);
                // A positive compression type means the data are decompressed from startOffset;
                // otherwise 128 raw bytes are read from there.
                int size = AddressUtil.compressionType(bt, t);
                final byte[] data;
                if (size > 0) {
                    data = AddressUtil.decompress(bt, startOffset);
                }
                else {
                    data = new byte[32 * 4];
                    bt.get(data);
                }
                final Palette palette = PaletteCache.INSTANCE.getOrCreate(cacheWeight, this.source.scope.resolve(defaultPaletteIndex), this.source.getBuffer(), this.source.getType());

                // Example: 128 bytes give 128 / 2 * 8 / 16 = 32, so 32 / 8 = 4 tiles of 32 bytes
                // each.
                final int tileCount = data.length / 2 * 8 / 16;
                Bitmap2[] tiles = new Bitmap2[tileCount / 8];

                for (int i = 0; i < tileCount / 8; ++i) {
                    int col = 0;
                    int row = 0;
                    int fin;
                    // Each tile gets its own slice of the palette when it is large enough, for
                    // example 64 colours, header kind 16 and 4 tiles give tile 1 the offset 64 / 4
                    // * 1 = 16; otherwise the offset is 0.
                    int paletteIndex = (palette.colors.length >= palette.header.kind * (i + 1))?palette.colors.length / (tileCount / 8) * i:0;
                    tiles[i] = new Bitmap2(8, 8, PixelFormat.RGBA8888);

                    // each byte holds two 4-bit palette indices, 32 bytes per 8x8 tile
                    for (int dataIndex = (fin = i * 8 * 4);  dataIndex < fin + 32 && dataIndex < data.length; ++dataIndex) {

                        // The low nibble is the left pixel and the high nibble the right one; a
                        // zero nibble leaves its pixel unset.
                        final int b1 = data[dataIndex] & 0xF;
                        final int b2 = data[dataIndex] >> 4 & 0xF;

                        if (b1 > 0) {
                            tiles[i].setPixel(col, row, palette.colors[paletteIndex + b1]);
                        }

                        if (b2 > 0) {
                            tiles[i].setPixel(col + 1, row, palette.colors[paletteIndex + b2]);
                        }

                        // After four bytes a row of eight pixels is done, so col returns to 0 on
                        // the next row; after row 7 the row jumps to 8 as the tile's 32 bytes run
                        // out.
                        int nextCol = col + 2;
                        if (nextCol % 8 == 0) {
                            int nextRow = row + 1;
                            if (nextRow % 8 == 0) {
                                row -= 7;
                            } else {
                                nextCol = col - 6;
                                row = nextRow;
                            }
                            if (nextCol == 8) {
                                row += 8;
                                col = 0;
                                continue;
                            }
                        }
                        col = nextCol;
                    }
                }

                // Only tiles[1] is returned, and every other tile is disposed first.
                for (int i = 0; i < tiles.length; ++i) {
                    if (i != 1) {
                        tiles[i].dispose();
                    }
                }
                return tiles[1];
            }
            case 2: {
                bt = this.source.getBuffer();
                startOffset = this.source.scope.resolve(VariableScope.BADGE_TILES);
                tileEntryReader = new TileImage(startOffset, 2, 8, cacheWeight, bt);
                // Unlike kind 0, this palette is read at the shared palette entry from the same
                // buffer with type 0.
                final Palette colors = PaletteCache.INSTANCE.getOrCreate(cacheWeight, this.source.scope.resolve(defaultPaletteIndex), bt, (byte)0);
                return tileEntryReader.decodeAll(colors);
            }
            default: {
                bt = this.source.getBuffer();
                startOffset = VariableScope.SCREEN_TILES;
                final int tileOffset = this.source.scope.resolve(startOffset);
                final ComponentFactory5 weight = ComponentFactory5.HEAVY;

                // The screen palette offset is shifted by 12 and the heavy cache weight is used
                // for both the tiles and the render.
                return TileImage.renderScreen(this.source, new TileImage(tileOffset, 233, 1, weight, bt), this.source.scope.resolve(VariableScope.SCREEN_MAP), this.source.scope.resolve(VariableScope.SCREEN_PALETTE) + 12, 512, 160, weight, null);
            }
        }

    }
}
