package app.core;

import java.nio.ByteBuffer;

/**
 * Reads one model back from the model cache file (MappedCache), at the buffer's position. The
 * client holds no writer of that file and nothing in it shows a payload's layout past the index,
 * so reading a payload refuses; MappedCache only calls it once a cache file is mapped.
 */
public final class ByteBufferReader {
    public final ByteBuffer buffer;
    public final int version;

    public ByteBufferReader(ByteBuffer buffer, int version) {
        this.buffer = buffer;
        this.version = version;
    }

    /** The model at the buffer's position, its textures held by owner (a tile listener for the tiered loads). */
    public AnimModel read(TextureOwner owner) {
        throw new UnsupportedOperationException("model cache payload layout is not known");
    }
}
