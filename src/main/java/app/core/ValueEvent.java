package app.core;

import java.nio.ByteBuffer;

/**
 * Game-server message (98) that sends one text the player entered: a friend's name from the social
 * window (PendingSend) or a chat value (ActionTask19).
 */
public class ValueEvent extends RegisteredMessage {
    public String text;

    public ValueEvent() {
    }

    public ValueEvent(String text) {
        this.text = text;
    }

    @Override
    public void write(ClientConnection2 connection, ByteBuffer buffer) {
        BufferWriter3.writeString(this.text, buffer);
    }
}
