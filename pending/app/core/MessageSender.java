package app.core;

public final class MessageSender {
    public ByteObjectMap channel;
    public byte[] payload;
    public boolean active;
    /** Set while the sender may send; the game loop then lets a held attack key count. */
    public boolean ready;
    public final void sendMessage(byte type, String text) {
        // A null text is stored as the four-character string "null", never as null.
        if (text == null) text = String.valueOf((Object)null);
        channel.put(type, text);
    }
}
