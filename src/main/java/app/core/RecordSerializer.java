/*
 * Writes a message body: firstKey and secondKey through StateCodec.writeKey, then flagByte as a
 * single byte, in that fixed order.
 */
package app.core;

import java.nio.ByteBuffer;

public final class RecordSerializer extends RegisteredMessage {
  public TimeSpan firstKey;
  
  public TimeSpan secondKey;
  
  public byte flagByte;
  
  @Override
  public final void write(final ClientConnection2 context, final ByteBuffer out) {
    StateCodec.writeKey(out, this.firstKey);
    StateCodec.writeKey(out, this.secondKey);
    out.put(this.flagByte);
  }
}
