/*
 * Serializes a message made of a time-span key, a short value and a flags identifier.
 */
package app.core;

import java.nio.ByteBuffer;

public final class KeyedShortPacket
extends RegisteredMessage {

  public final TimeSpan key;
  public final short value;
  public final Flags payload;

  public KeyedShortPacket( TimeSpan key, short value, Flags payload ) {
    this.key = key;
    this.value = value;
    this.payload = payload;
  }

  @Override
  public final void write( ClientConnection2 handler, ByteBuffer out ) {
    // The key comes first, then the value as two bytes in the buffer's byte order, then the
    // payload's id as a single byte.
    StateCodec.writeKey( out, this.key );
    out.putShort( this.value );
    out.put( this.payload.id );
  }
}
