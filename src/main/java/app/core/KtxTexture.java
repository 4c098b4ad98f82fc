package app.core;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.GZIPInputStream;

/**
 * Texture data read from a ".ktx" file, or a ".zktx" one (a gzip stream holding the length of the
 * KTX image, then the image) (TextureFactory). The first image of the file is turned into a
 * pixmap the texture consumes: ETC1 blocks are decoded (Etc1Texture.decode), RGB and RGBA bytes
 * copied; other formats are refused.
 */
public final class KtxTexture implements Playable {
    public static final int GL_ETC1_RGB8_OES = 0x8D64;
    public static final int GL_RGB = 0x1907;
    public static final int GL_RGBA = 0x1908;
    public static final int GL_UNSIGNED_BYTE = 0x1401;

    public final AssetKey file;
    public final boolean useMipMaps;
    public Bitmap2 pixmap;
    public int width;
    public int height;
    public PixelFormat format;
    public boolean prepared;

    public KtxTexture(AssetKey file, boolean useMipMaps) {
        this.file = file;
        this.useMipMaps = useMipMaps;
    }

    @Override
    public final boolean isPrepared() {
        return this.prepared;
    }

    /**
     * Reads the file and makes its first image's pixmap; a second prepare before consuming
     * throws.
     */
    @Override
    public final void prepare() {
        if (this.prepared) {
            throw new GdxRuntimeException("Already prepared");
        }
        byte[] bytes;
        if (this.file.getName().endsWith(".zktx")) {
            try (DataInputStream in = new DataInputStream(new GZIPInputStream(this.file.read()))) {
                bytes = new byte[in.readInt()];
                in.readFully(bytes);
            } catch (IOException e) {
                throw new GdxRuntimeException("Couldn't load zktx file '" + this.file.getName()
                        + "'");
            }
        } else {
            bytes = this.file.readBytes();
        }
        ByteBuffer data = ByteBuffer.wrap(bytes);
        if (bytes.length < 64 || bytes[1] != 'K' || bytes[2] != 'T' || bytes[3] != 'X') {
            throw new GdxRuntimeException("Invalid KTX Header");
        }
        // The endianness word reads 0x04030201 in the writer's byte order.
        data.order(data.getInt(12) == 0x04030201 ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        int glType = data.getInt(16);
        int glFormat = data.getInt(24);
        int glInternalFormat = data.getInt(28);
        this.width = data.getInt(36);
        this.height = Math.max(1, data.getInt(40));
        int keyValueBytes = data.getInt(60);
        int imageAt = 64 + keyValueBytes + 4;
        if (glInternalFormat == GL_ETC1_RGB8_OES) {
            // ETC1 blocks are big-endian whatever order the header was written in.
            data.order(ByteOrder.BIG_ENDIAN);
            this.pixmap = Etc1Texture.decode(data, imageAt, this.width, this.height);
        } else if (glType == GL_UNSIGNED_BYTE && (glFormat == GL_RGB || glFormat == GL_RGBA)) {
            int bytesPerPixel = glFormat == GL_RGB ? 3 : 4;
            PixelFormat pixelFormat = glFormat == GL_RGB ? PixelFormat.RGB888
                    : PixelFormat.RGBA8888;
            this.pixmap = new Bitmap2(this.width, this.height, pixelFormat);
            ByteBuffer pixels = this.pixmap.getPixels();
            // Rows are padded to 4 bytes in the file.
            int rowBytes = this.width * bytesPerPixel;
            int stride = (rowBytes + 3) & ~3;
            for (int y = 0; y < this.height; y++) {
                for (int i = 0; i < rowBytes; i++) {
                    pixels.put(y * rowBytes + i, bytes[imageAt + y * stride + i]);
                }
            }
        } else {
            throw new GdxRuntimeException("Unsupported KTX format 0x"
                    + Integer.toHexString(glInternalFormat));
        }
        this.format = this.pixmap.getFormat();
        this.prepared = true;
    }

    /** Hands the pixmap over; the next use prepares (reads) it again. */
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
        return this.format != null ? this.format : PixelFormat.RGB888;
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
