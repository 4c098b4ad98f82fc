/*
 * Packet with one text field; read passes text and the buffer to BufferWriter3.writeString.
 */
package app.core;

import java.nio.ByteBuffer;

public final class StringPayload extends Packet {
  public String text;

  @Override
  public final void read(ByteBuffer buf) {
    BufferWriter3.writeString(text, buf);
  }
}
