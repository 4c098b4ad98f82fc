/*
 * Buffers bytes from write2 and write in a Buffer3 and forwards them to the underlying sink. After
 * each write, emitCompleteSegments sends everything except a partly filled, owned tail segment, so
 * the sink mostly receives whole segments. flush sends all buffered bytes and then flushes the
 * sink; close does the same before closing it. Once the sink is closed, writes and flush throw
 * IllegalStateException.
 */
package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class BufferedSink implements ByteChannelSink {
    public boolean closed;
    public final ChannelBase sink;
    public final Buffer3 buffer;

    public BufferedSink(ReadPointer sink) {
        this.sink = sink;
        this.buffer = new Buffer3();
    }

    public final WrappedOutputStream outputStream() {
        return new WrappedOutputStream(this, 2);
    }

    @Override
    public void close() {
        if (!this.closed) {
            // A failure while writing the remaining bytes is held so the sink still gets closed.
            // The first failure is rethrown after closed is set, so a second close does nothing.
            Throwable thrown = null;

            try {
                Buffer3 pending = this.buffer;
                long count = pending.size;
                if (count > 0L) {
                    this.sink.write2(pending, count);
                }
            } catch (Throwable throwable) {
                thrown = throwable;
            }

            try {
                this.sink.close();
            } catch (Throwable throwable) {
                if (thrown == null) {
                    thrown = throwable;
                }
            }
            this.closed = true;
            if (thrown != null)
                throw sneakyThrow(thrown);
        }
    }

    public final void emitCompleteSegments() {
        if (closed) {
            throw new IllegalStateException("closed".toString());
        }
        final long size = buffer.size;
        long byteCount;
        // An empty buffer emits nothing, and its head segment is not touched.
        if (size == 0L) {
            byteCount = 0L;
        } else {
            Segment head = buffer.head;
            Segment tail = head.prev;
            byteCount = size;
            // the last segment is only kept back while it is not full and still writable
            if (tail.limit < 8192) {
                byteCount = size;
                if (tail.owner) {
                    // For example, size 10000 with a tail at pos 0 and limit 1808 gives 10000 -
                    // 1808 = 8192 bytes emitted; the tail's bytes stay buffered for later writes.
                    byteCount = size - (long)(tail.limit - tail.pos);
                }
            }
        }
        if (byteCount > 0L) {
            sink.write2(buffer, byteCount);
        }
    }

    @Override
    public void flush() throws IOException {
        if (this.closed) {
            throw new IllegalStateException("closed".toString());
        } else {
            long size = this.buffer.size;
            // Unlike emitCompleteSegments, this also sends a partial tail before the sink is
            // flushed.
            if (size > 0L) {
                this.sink.write2(this.buffer, size);
            }

            this.sink.flush();
        }
    }

    @Override
    public boolean isOpen()  {
        return !this.closed;
    }

    @Override
    public void write2(Buffer3 source, long byteCount) {
        if (this.closed) {
            throw new IllegalStateException("closed".toString());
        } else {
            this.buffer.write2(source, byteCount);
            this.emitCompleteSegments();
        }
    }

    @Override
    public String toString() {
        return "buffer(" + this.sink + ")";
    }

    @Override
    public int write(ByteBuffer source) {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        int result = buffer.write(source);
        emitCompleteSegments();
        return result;
    }

    // rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
