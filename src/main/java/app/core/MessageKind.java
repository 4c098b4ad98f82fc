package app.core;

/**
 * The kind of message a MessageEncoder sends; id is the byte sent.
 */
public final class MessageKind {
    public final byte id;

    public MessageKind(byte id) {
        this.id = id;
    }
}
