/*
 * Reads from a ReadableSource through an in-memory Buffer3, pulling up to 8192 bytes at a time
 * from the source only when the buffer runs short. Fixed-width reads call require with their byte
 * width before decoding from the buffer, so each decode sees a whole value. close marks the reader
 * closed, closes the source and drops whatever is still buffered. After that, exhausted, read2,
 * require and skip throw IllegalStateException.
 */
package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class BufferedSource implements ProtoReader {
    /**
     * Set by close and never cleared, so a closed reader stays closed.
     */
    public boolean closed;
    public final ReadableSource source;
    /**
     * Holds bytes already pulled from source but not yet consumed.
     */
    public final Buffer3 buffer;

    public BufferedSource(ReadableSource readerSource) {
        GameDataKt.checkNotNullParam(readerSource, "source");
        this.source = readerSource;
        this.buffer = new Buffer3();
    }

    @Override
    public final Buffer3 readRecord() {
        // Returns the live buffer, not a copy, so anything read from it is gone for this reader
        // too.
        return this.buffer;
    }

    @Override
    public final boolean exhausted() throws IOException {
        boolean z = false;
        if (!this.closed) {
            // True only when nothing is buffered and one more fill attempt returns -1. A
            // successful fill leaves its bytes buffered for later reads.
            if (this.buffer.exhausted() && this.source.read2(this.buffer, 8192L) == -1) {
                z = true;
            }
            return z;
        }
        throw new IllegalStateException("closed".toString());
    }

    public final short readShort() throws IOException {
        // require throws EOFException if the stream ends before 2 bytes are buffered, so a short
        // value is never decoded.
        require(2);
        return this.buffer.readShort();
    }

    @Override
    public final void close() throws IOException {
        if (!this.closed) {
            this.closed = true;
            this.source.close();
            Buffer3 buffer = this.buffer;
            // Skipping the full size empties the buffer, so no stale bytes outlive close.
            buffer.skip(buffer.size);
        }
    }

    @Override
    public final long read2(Buffer3 buffer, long j) throws IOException {
        GameDataKt.checkNotNullParam(buffer, "sink");
        if (j < 0) {
            throw new IllegalArgumentException("byteCount < 0: ".concat(String.valueOf(j)).toString());
        } else if (!this.closed) {
            Buffer3 buffer2 = this.buffer;
            // The buffer is filled only when empty, so one call returns at most what was already
            // buffered or one fresh chunk. For example, j=100 with 30 bytes buffered returns 30
            // without touching the source.
            if (buffer2.size == 0) {
                if (this.source.read2(buffer2, 8192) == -1) {
                    return -1;
                }
            }
            return buffer2.read2(buffer, Math.min(j, buffer2.size));
        } else {
            throw new IllegalStateException("closed".toString());
        }
    }

    @Override
    public final int readInt32() throws IOException {
        require(4);
        return this.buffer.readInt32();
    }

    @Override
    public final boolean isOpen() {
        return !this.closed;
    }

    // Pulls from the source until at least j bytes are buffered.
    public final void require(long j) throws IOException {
        if (j < 0) {
            throw new IllegalArgumentException("byteCount < 0: ".concat(String.valueOf(j)).toString());
        } else if (!this.closed) {
            // Each pass adds up to 8192 bytes. For example, require(8) with 3 bytes buffered keeps
            // reading until the size reaches 8. A partial fill stays buffered even when
            // EOFException is thrown.
            do {
                Buffer3 buffer3 = this.buffer;
                if (buffer3.size >= j) {
                    return;
                }
            } while (this.source.read2(this.buffer, 8192) != -1);
            throw new EOFException();
        } else {
            throw new IllegalStateException("closed".toString());
        }
    }

    @Override
    public final long readInt64() throws IOException {
        require(8);
        return this.buffer.readInt64();
    }

    @Override
    public final int read(ByteBuffer byteBuffer) throws IOException {
        GameDataKt.checkNotNullParam(byteBuffer, "sink");
        Buffer3 buffer = this.buffer;
        // Follows the same fill-only-when-empty rule as read2, and returns -1 only if the buffer
        // is empty and the source is at its end.
        if (buffer.size == 0 && this.source.read2(buffer, 8192) == -1) {
            return -1;
        }
        return this.buffer.read(byteBuffer);
    }

    @Override
    public final byte readByte() throws IOException {
        require(1);
        return this.buffer.readByte();
    }

    /** One byte; any nonzero value is true. */
    @Override
    public final boolean readBoolean() throws IOException {
        return readByte() != 0;
    }

    @Override
    public final void skip(long j) throws IOException {
        if (!this.closed) {
            // Alternates filling and discarding. Skipping 10000 bytes with nothing buffered fills
            // a chunk, drops up to its size, then repeats for the rest. If the stream ends first,
            // EOFException is thrown and the bytes already dropped stay dropped.
            while (j > 0) {
                Buffer3 buffer = this.buffer;
                if (buffer.size == 0 && this.source.read2(buffer, 8192) == -1) {
                    throw new EOFException();
                }
                long min = Math.min(j, this.buffer.size);
                this.buffer.skip(min);
                j -= min;
            }
            return;
        }
        throw new IllegalStateException("closed".toString());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("buffer(");
        sb.append(this.source);
        sb.append(')');
        return sb.toString();
    }

    public final String readUtf8(long j) throws IOException {
        // Exactly j bytes must be buffered before decoding, so a string is never cut short by a
        // partial fill.
        require(j);
        return this.buffer.readUtf8(j);
    }

    public final BufferInputStream peek() {
        return new BufferInputStream(this, 1);
    }
}
