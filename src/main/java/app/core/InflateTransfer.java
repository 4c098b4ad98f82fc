package app.core;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

/**
 * Copies a source stream into an output stream, inflating the data
 * unless the mode is 1.
 */
public final class InflateTransfer implements Closeable {

    public final CountingOutputStream output;

    public final InflaterHolder inflateState;

    public final byte[] buffer;

    /**
     * Wraps the given output and sets up a reusable inflater and the
     * copy buffer.
     */
    public InflateTransfer(WrappedOutputStream target) {
        super();
        CountingOutputStream counting = new CountingOutputStream(target);
        counting.bytesWritten = 0L;
        this.output = counting;
        // reuseInflater keeps one Inflater across transfers; it is reset between streams instead
        // of rebuilt.
        this.inflateState = new InflaterHolder(1);
        this.inflateState.reuseInflater = true;
        // This 32 KiB buffer is used only by the mode-1 copy. The inflate path allocates a chunk
        // on each call.
        this.buffer = new byte[32768];
    }

    /**
     * Mode 1 copies the bytes as they are; mode 3 inflates raw deflate
     * data, any other mode inflates zlib data. The output is flushed
     * afterwards.
     */
    public final void transfer(InputStream source, int mode) throws IOException {
        CountingOutputStream out = this.output;
        long startCount = out.bytesWritten;

        if (mode == 1) {
            int read;
            // A negative read ends the copy. A zero read writes nothing and loops.
            while ((read = source.read(this.buffer, 0, this.buffer.length)) >= 0) {
                out.write(this.buffer, 0, read);
            }
        } else {
            boolean nowrap;
            if (mode == 3) {
                nowrap = true;
            } else {
                nowrap = false;
            }

            InflaterHolder holder = this.inflateState;
            // Inflater's nowrap setting is fixed at construction. Switching between mode 3 and the
            // other modes therefore ends the cached inflater and builds a new one.
            if (nowrap != holder.nowrap) {
                Inflater previous = (Inflater) holder.inflater;
                if (previous != null) {
                    previous.end();
                    holder.inflater = null;
                }

                holder.nowrap = nowrap;
            }

            Inflater inflater = (Inflater) holder.inflater;
            if (inflater == null) {
                nowrap = holder.nowrap;
                inflater = new Inflater(nowrap);
                if (holder.reuseInflater) {
                    holder.inflater = inflater;
                }
            } else {
                // reset clears the state left by the previous stream, so reuse starts fresh.
                inflater.reset();
            }

            InputStream stream = new InflaterInputStream(source, inflater, holder.bufferSize);
            byte[] chunk = new byte[holder.chunkSize];

            int read;
            while ((read = stream.read(chunk)) >= 0) {
                out.write(chunk, 0, read);
            }

            // Only when reuse is off: ends a cached inflater left from an earlier setting.
            if (!holder.reuseInflater) {
                Inflater cached = (Inflater) holder.inflater;
                if (cached != null) {
                    cached.end();
                    holder.inflater = null;
                }
            }
        }

        // Flushes only; the output stays open until close.
        out.flush();
    }

    /** Ends the cached inflater and closes the output. */
    @Override
    public final void close() throws IOException {
        // Frees the inflater's native resources before the output is closed.
        InflaterHolder holder = this.inflateState;
        Inflater inflater = (Inflater) holder.inflater;
        if (inflater != null) {
            inflater.end();
            holder.inflater = null;
        }

        this.output.close();
    }
}
