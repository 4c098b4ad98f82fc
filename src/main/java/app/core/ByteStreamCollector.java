/*
 * Joins streamed chunks into complete byte arrays. Each chunk is stored in a static map under its
 * TimeSpan key until the chunk marked last arrives. That key's bytes are then removed and handed
 * to a ReplayReader, which shows its choices.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

public final class ByteStreamCollector extends Message2 {
  public static final HashMap<TimeSpan, ByteArrayOutputStream> streamBuffers = new HashMap<TimeSpan, ByteArrayOutputStream>();
  public TimeSpan streamKey;
  public byte[] chunk;
  public boolean last;

  @Override
  public void readFields() {
    // Read order: key, then a flag byte where only 1 means last, then an int length followed by
    // that many bytes.
    this.streamKey = this.readTimeSpan();
    this.last = this.readByte() == 1;
    this.chunk = this.readBytes(this.readInt());
  }

  @Override
  public void apply() {
    HashMap<TimeSpan, ByteArrayOutputStream> buffers = streamBuffers;
    ByteArrayOutputStream stream = buffers.get(this.streamKey);
    // The first chunk for a key creates its buffer. Chunks for the same key must arrive in order
    // because they are simply appended.
    if (stream == null) {
      stream = new ByteArrayOutputStream();
      buffers.put(this.streamKey, stream);
    }

    try {
      stream.write(this.chunk);
    } catch (IOException e) {
    }

    if (this.last) {
      // Removing the entry first means a later stream with the same key starts empty.
      buffers.remove(this.streamKey);
      (new ReplayReader(stream.toByteArray())).showChoices();
    }

  }
}
