package app.core;

import java.nio.ByteBuffer;

/**
 * What MainWindow's title button sends (TaskRunner10 kind 1): no body. The code does not give its
 * opcode: it is registered under 0 in TypeIdRegistry, unfilled.
 */
public final class TitleButtonRequest extends RegisteredMessage {

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
    }
}
