/*
 * Passes every write to the wrapped stream and adds the bytes given to bytesWritten. The count
 * grows before each write, so a write that throws is still counted.
 */
package app.core;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class CountingOutputStream extends FilterOutputStream {
    public long bytesWritten;

    @Override
    public final void write(int b) throws IOException {
        bytesWritten += 1L;
        out.write(b);
    }

    @Override
    public final void write(byte[] b) throws IOException {
        // This calls out.write directly. The inherited write(byte[]) routes through write(byte[],
        // int, int), which here would count the same bytes twice.
        bytesWritten += (long) b.length;
        out.write(b);
    }

    @Override
    public final void write(byte[] b, int off, int len) throws IOException {
        bytesWritten += (long) len;
        out.write(b, off, len);
    }

    public CountingOutputStream(OutputStream stream) {
        super(stream);
    }
}
