/*
 * Adapts three kinds of target to OutputStream. Kind 0 wraps a RandomAccessFile opened read-write
 * and optionally sized up front, kind 1 a Buffer3, and any other kind a BufferedSink. Every method
 * switches on the kind and casts the one shared target field to match. For the file, flush forces
 * data to storage and close flushes first; for Buffer3, flush and close do nothing; for a sink,
 * writes and flush check its closed flag.
 */
package app.core;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

// Output stream over a file opened for read/write (kind 0) or over a sink (kinds 1 and 2).
public final class WrappedOutputStream extends OutputStream {
    public final int kind;
    public final Closeable target;

    public WrappedOutputStream(File file, long expectedSize) throws IOException {
        kind = 0;
        target = new RandomAccessFile(file, "rw");
        try {
            // A negative expectedSize leaves the file length as it is. Otherwise the length is set
            // exactly, and a mismatch on read-back throws IOException.
            if (expectedSize >= 0) {
                ((RandomAccessFile) target).setLength(expectedSize);
                if (((RandomAccessFile) target).length() != expectedSize)
                    throw new IOException("Unable to set the file size");
            }
        } catch (IOException | RuntimeException e) {
            // On any failure while sizing, the file is closed before the exception is rethrown; a
            // close failure is attached to it as suppressed.
            try {
                target.close();
            } catch (IOException s) {
                e.addSuppressed(s);
            }
            throw e;
        }
    }

    /**
     * The kind must match the sink's class: 1 for Buffer3, any other value for BufferedSink.
     * A mismatch only fails, with ClassCastException, at the first write.
     */
    public WrappedOutputStream(ByteChannelSink sink, int kind) {
        this.kind = kind;
        target = sink;
    }

    @Override
    public final void write(byte[] buf) throws IOException {
        switch (kind) {
            case 0:
                // Other kinds use OutputStream's default, which also calls write(buf, 0,
                // buf.length), so every kind reaches the same three-argument switch.
                write(buf, 0, buf.length);
                break;
            default:
                super.write(buf);
        }
    }

    @Override
    public final void write(byte[] buf, int off, int len) throws IOException {
        switch (kind) {
            case 0:
                ((RandomAccessFile) target).write(buf, off, len);
                break;
            case 1:
                // The array is checked with checkNotNullParam under the name "data" before it is
                // written.
                GameDataKt.checkNotNullParam(buf, "data");
                ((Buffer3) target).write(buf, off, len);
                break;
            default:
                GameDataKt.checkNotNullParam(buf, "data");
                BufferedSink sink = ((BufferedSink) target);
                // A closed sink raises IOException("closed") before anything is buffered. After
                // buffering, emitCompleteSegments is called on every write.
                if (sink.closed) throw new IOException("closed");
                sink.buffer.write(buf, off, len);
                sink.emitCompleteSegments();
        }
    }

    @Override
    public final void write(int b) throws IOException {
        switch (kind) {
            case 0:
                ((RandomAccessFile) target).write(b);
                break;
            case 1:
                ((Buffer3) target).writeByte(b);
                break;
            default:
                // Only the low byte of the int is kept, so 0x1FF is written as 0xFF, as
                // OutputStream.write(int) requires.
                BufferedSink sink = ((BufferedSink) target);
                if (sink.closed) throw new IOException("closed");
                sink.buffer.writeByte((byte) b);
                sink.emitCompleteSegments();
        }
    }

    @Override
    public final void flush() throws IOException {
        switch (kind) {
            case 0:
                ((RandomAccessFile) target).getChannel().force(true);
                break;
            case 1:
                break;
            default:
                BufferedSink sink = (BufferedSink) target;
                // A sink that is already closed is skipped, so flushing after close makes no call
                // on it.
                if (!sink.closed) sink.flush();
        }
    }

    @Override
    public final void close() throws IOException {
        switch (kind) {
            case 0:
                // Flushing first forces written data to storage before the file handle is
                // released.
                flush();
                ((RandomAccessFile) target).close();
                break;
            // A Buffer3 target is left open; closing this stream has no effect on it.
            case 1:
                break;
            default:
                ((BufferedSink) target).close();
        }
    }

    @Override
    public final String toString() {
        // Kinds 1 and 2 show the target followed by ".outputStream()". Kind 0 and any other kind
        // fall back to Object's default text.
        switch (kind) {
            case 1:
                return (Buffer3) target + ".outputStream()";
            case 2:
                return (BufferedSink) target + ".outputStream()";
            default:
                return super.toString();
        }
    }
}
