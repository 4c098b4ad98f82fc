package app.core;

import java.io.Closeable;
import java.io.IOException;

/**
 * Somewhere bytes go: write2 moves byteCount bytes out of source.
 */
public interface ChannelBase extends Closeable {
    void write2(Buffer3 source, long byteCount);

    void flush() throws IOException;

    void close() throws IOException;
}
