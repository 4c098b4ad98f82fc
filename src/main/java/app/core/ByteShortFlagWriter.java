/*
 * Writes a message of one code byte, a short in the buffer's byte order, and a boolean written by
 * BufferWriter3, in that fixed order.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ByteShortFlagWriter extends RegisteredMessage {
  public final Code header;
  public final short size;
  public final boolean flag;

  public ByteShortFlagWriter(Code header, short size, boolean flag) {
    this.header = header;
    this.size = size;
    this.flag = flag;
  }

  @Override
  public void write(ClientConnection2 connection, ByteBuffer buffer) {
    buffer.put(this.header.code);
    buffer.putShort(this.size);
    BufferWriter3.writeBoolean(this.flag, buffer);
  }
}
