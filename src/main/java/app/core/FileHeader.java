/*
 * Reads a fixed header of eight consecutive ints from a buffer's current position, advancing it 32
 * bytes. It keeps the first, second and seventh ints and skips the rest. The ints use whatever
 * byte order the buffer already has; bigEndian is only stored for getBuffer.
 */
package app.core;

import java.nio.ByteBuffer;

public final class FileHeader
{
    public BufferSlice source;
    public final int version;
    public final int headerSize;
    public final int flags;
    public final boolean bigEndian;
    
    public FileHeader(final boolean bigEndian, final ByteBuffer byteBuffer) {
        this.version = byteBuffer.getInt();
        this.headerSize = byteBuffer.getInt();
        byteBuffer.getInt();
        byteBuffer.getInt();
        byteBuffer.getInt();
        byteBuffer.getInt();
        this.flags = byteBuffer.getInt();
        byteBuffer.getInt();
        this.bigEndian = bigEndian;
    }
    
    public final ByteBuffer getBuffer() {
        // source must be assigned before this call, since the constructor leaves it null.
        return this.source.buildBuffer(this.bigEndian);
    }
}
