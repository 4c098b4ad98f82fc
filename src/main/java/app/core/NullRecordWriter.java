/*
 * A registered message whose write adds nothing to the buffer and ignores the connection.
 */
package app.core;

import java.nio.ByteBuffer;

public final class NullRecordWriter extends RegisteredMessage {

    @Override
    public final void write(ClientConnection2 state, ByteBuffer buf) {
    }

}
