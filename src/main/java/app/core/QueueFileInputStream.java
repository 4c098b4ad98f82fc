/*
 * Streams one element's bytes out of the queue file. Position starts past the element header and
 * is wrapped through wrapPosition after every read, so reads continue across the end of the ring.
 * Remaining counts down from the element length, and once it reaches zero both read methods return
 * -1.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

/**
 * An {@link InputStream} over one element of a {@link RingBufferFile}.
 */
public final class QueueFileInputStream extends InputStream {
    public int position;
	public int remaining;
    public final QueueFile queueFile;

	public QueueFileInputStream(QueueFile queueFile, TextRange entry) {
      this.queueFile = queueFile;
      // element data begins 4 bytes after the element start
      position = queueFile.wrapPosition(entry.start + 4);
      remaining = entry.length;
    }

	@Override public int read() throws IOException {
      if (remaining == 0) return -1;
      queueFile.file.seek(position);
      int result = queueFile.file.read();
      position = queueFile.wrapPosition(position + 1);
      remaining--;
      return result;
    }

	@Override public int read(byte[] buffer, int offset, int count) throws IOException {
      if (buffer == null) {
        throw new NullPointerException("buffer");
      }
      // OR-ing offset and count goes negative if either one is negative.
      if ((offset | count) < 0 || count > buffer.length - offset) {
        throw new ArrayIndexOutOfBoundsException();
      }
      if (remaining <= 0) {
        return -1;
      }
      // Clamps the request to the element's bytes: with 10 remaining, a request for 16 reads 10
      // and returns 10, and the next call returns -1.
      if (count > remaining) {
        count = remaining;
      }
      queueFile.ringRead(buffer, position, offset, count);
      position = queueFile.wrapPosition(position + count);
      remaining -= count;
      return count;
    }
  }
