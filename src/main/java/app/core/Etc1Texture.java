package app.core;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.zip.GZIPInputStream;

/**
 * Texture data read from an ".etc1" file (TextureFactory): a gzip stream holding the length of a
 * PKM image, then the image (a 16-byte "PKM 10" header and its ETC1 blocks). The blocks are
 * decoded here into an RGB888 pixmap, which the texture consumes.
 */
public final class Etc1Texture implements Playable {
    /** The ETC1 modifier table, by table codeword: the small and large step of each. */
    public static final int[][] MODIFIERS = {
        {2, 8}, {5, 17}, {9, 29}, {13, 42}, {18, 60}, {24, 80}, {33, 106}, {47, 183}};

    public final AssetKey file;
    public final boolean useMipMaps;
    public Bitmap2 pixmap;
    public int width;
    public int height;
    public boolean prepared;

    public Etc1Texture(AssetKey file, boolean useMipMaps) {
        this.file = file;
        this.useMipMaps = useMipMaps;
    }

    @Override
    public final boolean isPrepared() {
        return this.prepared;
    }

    /** Reads the file and decodes its image; a second prepare before consuming throws. */
    @Override
    public final void prepare() {
        if (this.prepared) {
            throw new GdxRuntimeException("Already prepared");
        }
        byte[] pkm;
        try (DataInputStream in = new DataInputStream(new GZIPInputStream(this.file.read()))) {
            pkm = new byte[in.readInt()];
            in.readFully(pkm);
        } catch (IOException e) {
            throw new GdxRuntimeException("Couldn't load etc1 file '" + this.file.getName() + "'");
        }
        ByteBuffer data = ByteBuffer.wrap(pkm);
        if (pkm.length < 16 || pkm[0] != 'P' || pkm[1] != 'K' || pkm[2] != 'M') {
            throw new GdxRuntimeException("Not a PKM image: " + this.file.getName());
        }
        // Big-endian sizes: the padded ones at 8 and 10, the image's own at 12 and 14.
        this.width = data.getShort(12) & 0xFFFF;
        this.height = data.getShort(14) & 0xFFFF;
        this.pixmap = decode(data, 16, this.width, this.height);
        this.prepared = true;
    }

    /**
     * Decodes ETC1 blocks (8 bytes each, big-endian, rows of 4x4 blocks) starting at offset into
     * an RGB888 pixmap of the size given; pixels past the image's edge in the last blocks are
     * dropped.
     */
    public static Bitmap2 decode(ByteBuffer data, int offset, int width, int height) {
        Bitmap2 out = new Bitmap2(width, height, PixelFormat.RGB888);
        ByteBuffer pixels = out.getPixels();
        int blocksX = (width + 3) / 4;
        int blocksY = (height + 3) / 4;
        int[] base1 = new int[3];
        int[] base2 = new int[3];
        for (int by = 0; by < blocksY; by++) {
            for (int bx = 0; bx < blocksX; bx++) {
                int at = offset + (by * blocksX + bx) * 8;
                int hi = data.getInt(at);
                int lo = data.getInt(at + 4);
                boolean diff = (hi & 2) != 0;
                boolean flip = (hi & 1) != 0;
                for (int c = 0; c < 3; c++) {
                    int shift = 24 - c * 8;
                    if (diff) {
                        int b = hi >>> (shift + 3) & 31;
                        int d = hi >>> shift & 7;
                        int b2 = b + (d >= 4 ? d - 8 : d);
                        base1[c] = b << 3 | b >> 2;
                        base2[c] = (b2 & 31) << 3 | (b2 & 31) >> 2;
                    } else {
                        base1[c] = (hi >>> (shift + 4) & 15) * 17;
                        base2[c] = (hi >>> shift & 15) * 17;
                    }
                }
                int[] table1 = MODIFIERS[hi >>> 5 & 7];
                int[] table2 = MODIFIERS[hi >>> 2 & 7];
                for (int x = 0; x < 4; x++) {
                    for (int y = 0; y < 4; y++) {
                        int px = bx * 4 + x;
                        int py = by * 4 + y;
                        if (px >= width || py >= height) {
                            continue;
                        }
                        boolean second = flip ? y >= 2 : x >= 2;
                        int[] base = second ? base2 : base1;
                        int[] table = second ? table2 : table1;
                        int i = x * 4 + y;
                        int index = (lo >>> (i + 16) & 1) << 1 | (lo >>> i & 1);
                        // 0 and 1 add the small and large step, 2 and 3 take them away.
                        int step = index < 2 ? table[index] : -table[index - 2];
                        int p = (py * width + px) * 3;
                        for (int c = 0; c < 3; c++) {
                            pixels.put(p + c, (byte) Math.max(0, Math.min(255, base[c] + step)));
                        }
                    }
                }
            }
        }
        return out;
    }

    /** Hands the decoded pixmap over; the next use prepares (reads) it again. */
    @Override
    public final Bitmap2 consumePixmap() {
        if (!this.prepared) {
            throw new GdxRuntimeException("Call prepare() before calling getPixmap()");
        }
        this.prepared = false;
        Bitmap2 result = this.pixmap;
        this.pixmap = null;
        return result;
    }

    @Override
    public final boolean disposePixmap() {
        return true;
    }

    /** The pixmap is consumed instead; there is no data of its own to upload. */
    @Override
    public final void uploadData(int target) {
        throw new GdxRuntimeException("This TextureData implementation does not upload data itself");
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final PixelFormat getFormat() {
        return PixelFormat.RGB888;
    }

    @Override
    public final boolean useMipMaps() {
        return this.useMipMaps;
    }

    @Override
    public final boolean isManaged() {
        return true;
    }

    @Override
    public final TextureSource getType() {
        return TextureSource.Pixmap;
    }
}
