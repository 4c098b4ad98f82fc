/*
 * A message body of two bytes, written to the buffer in constructor order: first, then second.
 */
package app.core;

import java.nio.ByteBuffer;

public final class BytePairWriter extends RegisteredMessage
{

    public final byte first;
    public final byte second;

    public BytePairWriter(byte first, byte second)
    {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buf)
    {
        buf.put(this.first);
        buf.put(this.second);
    }
}
