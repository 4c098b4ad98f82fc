package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * An InputStream over a BufferedSource: reads come from its buffer, which is refilled from the
 * source in chunks of up to 8192 bytes when it runs empty.
 */
public final class BufferInputStream extends InputStream {
    public final BufferedSource source;
    public final int kind;

    public BufferInputStream(BufferedSource source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    /** Refills an empty buffer; false when the source has nothing more. */
    private boolean fill() throws IOException {
        if (this.source.closed) {
            throw new IOException("closed");
        }
        return this.source.buffer.size > 0 || this.source.source.read2(this.source.buffer, 8192L) != -1;
    }

    @Override
    public final int read() throws IOException {
        if (!fill()) {
            return -1;
        }
        return this.source.buffer.readByte() & 0xff;
    }

    @Override
    public final int read(byte[] data, int offset, int count) throws IOException {
        if (count == 0) {
            return 0;
        }
        if (!fill()) {
            return -1;
        }
        return this.source.buffer.read(ByteBuffer.wrap(data, offset, count));
    }

    @Override
    public final int available() throws IOException {
        if (this.source.closed) {
            throw new IOException("closed");
        }
        return (int) Math.min(this.source.buffer.size, Integer.MAX_VALUE);
    }

    @Override
    public final void close() throws IOException {
        this.source.close();
    }
}
