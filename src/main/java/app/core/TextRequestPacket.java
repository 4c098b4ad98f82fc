package app.core;

import java.nio.ByteBuffer;

/**
 * Asks the server to look up the players whose name matches the text (the player search's
 * button, TaskRunnable3 kind 6): the text alone. The code does not give its opcode: it is
 * registered under 0 in TypeIdRegistry, unfilled.
 */
public final class TextRequestPacket extends RegisteredMessage {
    public final String text;

    public TextRequestPacket(String text) {
        this.text = text;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        BufferWriter3.writeString(this.text, buffer);
    }
}
