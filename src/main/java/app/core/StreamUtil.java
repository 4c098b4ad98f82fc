package app.core;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;

/**
 * Stream reading and closing utilities.
 */
public final class StreamUtil {
    /**
     * Closes the given resource, suppressing any exception thrown during close.
     *
     * @param closeable the resource to close; null is silently ignored
     */
    public static void closeQuietly(final Closeable closeable) {
        if (closeable != null) {
            try {
                // Throwable is caught, Errors included, so closing never propagates anything.
                closeable.close();
            } catch (final Throwable t) {}
        }
    }

    /**
     * Reads the entire content of the given stream as a UTF-8 encoded string.
     *
     * @param initialCapacity the initial capacity hint for the StringWriter buffer
     * @param inputStream the stream to read from
     * @return the string content of the stream
     * @throws IOException if an I/O error occurs while reading the stream
     */
    public static String readToString(final int initialCapacity, final InputStream inputStream) throws IOException {
        // "UTF8" is a charset alias accepted by InputStreamReader. Neither the reader nor the
        // stream is closed here; the caller owns the stream.
        final Reader in = new InputStreamReader(inputStream, "UTF8");
        // A negative hint is clamped to 0, since StringWriter rejects a negative capacity.
        final StringWriter out = new StringWriter(Math.max(0, initialCapacity));
        final char[] buffer = new char[4096];
        while (true) {
            final int read = in.read(buffer);
            // Only -1 ends the loop; a read of 0 chars just loops again.
            if (read == -1) {
                break;
            }
            out.write(buffer, 0, read);
        }
        return out.toString();
    }
}
