/*
 * Parses a TEX0 block from a ByteBuffer and turns its images into bitmaps. The constructor checks
 * the magic, reads three table offsets from the header, builds record tables for images and
 * palettes, and builds maps from record names to indexes. If the magic is wrong it logs and
 * returns, leaving the tables null and loaded false. createBitmap pairs an image record with
 * either the palette field or a palette record, and decodeTexture expands the texels according to
 * their format; unsupported formats give null.
 */
package app.core;

import java.nio.ByteBuffer;

public final class Tex0Loader {
    public static final Logger2 LOG = LoggerFactory.getLogger(Tex0Loader.class);
    /**
     * When set, it is used instead of any palette record in createBitmap.
     */
    public int[] palette;
    public RecordTable imageTable;
    public LinkedArrayMap imageIndex;
    public RecordTable paletteTable;
    public LinkedArrayMap paletteIndex;
    public boolean loaded = false;

    // Palette colours are ARGB; the bitmap takes RGBA, hence the rotation by 8 bits.
    public static Bitmap2 decodeTexture(TextureData texture, int[] palette) {
        byte[] pixels = texture.decodePixels();
        Bitmap2 bitmap;
        // The texel format, mapped through the switch table, decides how each byte splits into
        // alpha and palette index.
        switch (TexelFormatSwitchMap.switchMap[texture.format.index]) {
            case 1:
                // 3-bit alpha, 5-bit palette index
                bitmap = new Bitmap2(texture.width, texture.height, PixelFormat.RGBA8888);
                bitmap.setBlending(Blending.None);
                for (int y = 0; y < texture.height; y++) {
                    for (int x = 0; x < texture.width; x++) {
                        byte b = pixels[texture.width * y + x];
                        // The mask keeps only the top 3 bits, so the sign of the byte does not
                        // matter.
                        int alpha = b >> 5 & 7;
                        // Widens 3-bit alpha to 5 bits, then 5 to 8 bits in the next line: alpha 7
                        // gives 31 and then 255, and alpha 0 stays 0.
                        int alpha5 = alpha >> 1 | alpha << 2;
                        // The palette index is the low 5 bits, so the palette needs at least 32
                        // entries.
                        int argb = (alpha5 >> 2 | alpha5 << 3) << 24 | palette[b & 0x1f] & 0xffffff;
                        bitmap.drawPixel(x, y, argb >>> 24 | argb << 8);
                    }
                }
                break;
            case 2:
            case 3:
            case 4: {
                PixelFormat pixelFormat = PixelFormat.RGB565;
                // The palette is cloned before entry 0 is cleared, so the caller's array, which
                // may be the loader's palette field, is left unchanged; without alpha the bitmap
                // uses RGB565.
                if (texture.hasAlpha != 0) {
                    // palette entry 0 becomes transparent
                    palette = palette.clone();
                    palette[0] = 0;
                    pixelFormat = PixelFormat.RGBA8888;
                }
                bitmap = new Bitmap2(texture.width, texture.height, pixelFormat);
                bitmap.setBlending(Blending.None);
                for (int y = 0; y < texture.height; y++) {
                    for (int x = 0; x < texture.width; x++) {
                        int index = pixels[texture.width * y + x] & 0xff;
                        // The byte is read unsigned (0..255); an index past the palette's end
                        // leaves that pixel undrawn.
                        if (index >= 0 && index < palette.length) {
                            int argb = palette[index];
                            bitmap.drawPixel(x, y, argb >>> 24 | argb << 8);
                        }
                    }
                }
                break;
            }
            case 5:
                // 5-bit alpha, 3-bit palette index
                bitmap = new Bitmap2(texture.width, texture.height, PixelFormat.RGBA8888);
                bitmap.setBlending(Blending.None);
                for (int y = 0; y < texture.height; y++) {
                    for (int x = 0; x < texture.width; x++) {
                        byte b = pixels[texture.width * y + x];
                        int alpha = b >> 3 & 0x1f;
                        // Widens 5-bit alpha to 8 bits: 31 gives 255 and 16 gives 132. The palette
                        // index is the low 3 bits, so 8 entries are used.
                        int argb = (alpha >> 2 | alpha << 3) << 24 | palette[b & 7] & 0xffffff;
                        bitmap.drawPixel(x, y, argb >>> 24 | argb << 8);
                    }
                }
                break;
            default:
                LOG.info("Unsupported format: {}", texture.format.shift);
                // Callers must handle a null bitmap for formats not listed here.
                bitmap = null;
                break;
        }
        return bitmap;
    }

    public Tex0Loader(boolean forceAlpha, ByteBuffer byteBuffer) {
        // The header start is passed to each RecordTable together with the offsets read below.
        int start = byteBuffer.position();
        // "TEX0" magic
        if (byteBuffer.getInt() != 811091284) {
            LOG.error("Not a valid TEX0 file");
            return;
        }
        // Unused header fields are still read to advance the position: relative to start, the
        // image offset is read at byte 20, the extra image offset at 36 and the palette offset at
        // 56.
        byteBuffer.getInt();
        byteBuffer.getInt();
        byteBuffer.getShort();
        byteBuffer.getShort();
        byteBuffer.getInt();
        int imageOffset = byteBuffer.getInt();
        byteBuffer.getInt();
        byteBuffer.getShort();
        byteBuffer.getShort();
        byteBuffer.getInt();
        int extraImageOffset = byteBuffer.getInt();
        byteBuffer.getInt();
        byteBuffer.getInt();
        byteBuffer.getInt();
        byteBuffer.getInt();
        int paletteOffset = byteBuffer.getInt();
        // Image records come from two header offsets, palette records from one.
        this.imageTable = new RecordTable(byteBuffer, new ObjectFactory4(4), start, new int[]{imageOffset, extraImageOffset});
        this.paletteTable = new RecordTable(byteBuffer, new ObjectFactory4(5), start, new int[]{paletteOffset});
        // forceAlpha marks every image as having alpha, so for formats 2 to 4 decodeTexture makes
        // palette entry 0 transparent.
        if (forceAlpha) {
            ArrayBaseIterator it = this.imageTable.records.iterator();
            while (it.hasNext()) {
                ((TextureData) it.next()).hasAlpha = 1;
            }
        }
        this.imageIndex = new LinkedArrayMap(this.imageTable.records.size);
        this.paletteIndex = new LinkedArrayMap(this.paletteTable.records.size);
        // Each record name maps to its position in its table.
        for (int i = 0; i < this.imageTable.records.size; i++) {
            this.imageIndex.put(((TextureData) this.imageTable.getRecord(i)).name, i);
        }
        for (int i = 0; i < this.paletteTable.records.size; i++) {
            this.paletteIndex.put(((TileDecoder) this.paletteTable.getRecord(i)).name, i);
        }
        // Set only after both tables and both indexes are built.
        this.loaded = true;
    }

    public final Bitmap2 createBitmap(int imageNumber, int paletteNumber) {
        TextureData texture = (TextureData) this.imageTable.getRecord(imageNumber);
        TileDecoder decoder = (TileDecoder) this.paletteTable.getRecord(paletteNumber);
        int[] colors = this.palette;
        // Without a preset palette, the palette record is decoded with the size that SizeSpec
        // gives for the image's format.
        if (colors == null) {
            colors = decoder.readPixels(SizeSpec.VALUES[texture.format.index]);
        }
        return decodeTexture(texture, colors);
    }
}
