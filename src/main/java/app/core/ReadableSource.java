/*
 * A closeable source that reads up to byteCount bytes into a Buffer3 sink and returns the count as
 * a long.
 */
package app.core;

import java.io.Closeable;
import java.io.IOException;

public interface ReadableSource extends Closeable
{
    long read2(Buffer3 sink, long byteCount) throws IOException;
}
