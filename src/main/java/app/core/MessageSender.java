package app.core;

public final class MessageSender {
    public ByteObjectMap channel;
    public byte[] payload;
    public boolean active;
    /** Set while the player's sprint is on; the game loop then runs as if the run key were held. */
    public boolean ready;
    public final void sendMessage(byte type, String text) {
        // A null text is stored as the four-character string "null", never as null.
        if (text == null) text = String.valueOf((Object)null);
        channel.put(type, text);
    }
}
