/*
 * Writes a message as the type, header and version bytes, a short of flags, a one-byte record
 * count and then each record's own bytes.
 */
package app.core;

import java.nio.ByteBuffer;

public final class EncodedMessage extends RegisteredMessage {
  public Packet2[] records;

  public ModeCode header;

  public ModeCode version;

  @Override
  public final void write(ClientConnection2 writer, ByteBuffer buffer) {
    buffer.put(this.type);
    buffer.put(this.header.byteValue);
    buffer.put(this.version.byteValue);
    buffer.putShort(this.flags);
    // The count is narrowed to a single byte, so only the low eight bits of the array length are
    // written.
    buffer.put((byte)this.records.length);
    for (Packet2 record : records) {
      record.write(buffer);
    }
  }

  public short flags;

  public byte type;
}
