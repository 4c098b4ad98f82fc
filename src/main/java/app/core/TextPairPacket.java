package app.core;

import java.nio.ByteBuffer;

/**
 * Sends the two texts of ConfirmDialog10 (a name of up to 16 letters and a tag of up to 4), in
 * that order (TaskRunnable3 kind 15). The code does not give its opcode: it is registered under 0
 * in TypeIdRegistry, unfilled.
 */
public final class TextPairPacket extends RegisteredMessage {
    public final String name;
    public final String tag;

    public TextPairPacket(String name, String tag) {
        this.name = name;
        this.tag = tag;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        BufferWriter3.writeString(this.name, buffer);
        BufferWriter3.writeString(this.tag, buffer);
    }
}
