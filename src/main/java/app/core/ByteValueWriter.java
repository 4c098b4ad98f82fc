/*
 * Message whose wire form is the single stored byte, written at the target buffer's current
 * position by write.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ByteValueWriter extends RegisteredMessage
{
    public final byte value;

    public ByteValueWriter(final byte value) {
        super();
        this.value = value;
    }

    @Override
    public final void write(final ClientConnection2 conn, final ByteBuffer target) {
        target.put(this.value);
    }
}
