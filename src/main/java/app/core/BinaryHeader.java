/*
 * Message whose serialized form is exactly two bytes, the major and then the minor version, put at
 * the buffer's current position.
 */
package app.core;

import java.nio.ByteBuffer;

public final class BinaryHeader
        extends RegisteredMessage {
    public byte majorVersion;
    public byte minorVersion;

    @Override
    public void write(ClientConnection2 connection, ByteBuffer buf) {
        buf.put(majorVersion);
        buf.put(minorVersion);
    }
}
