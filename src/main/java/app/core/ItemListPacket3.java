/*
 * Serializes the message into a ByteBuffer as one header byte, then each entry through
 * StateCodec.writeKey in array order, then flagsA and flagsB; the entry count itself is not
 * written.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ItemListPacket3 extends RegisteredMessage {

    public byte header;
    public TimeSpan[] entries;
    public byte flagsA;
    public byte flagsB;

    @Override
    public final void write(ClientConnection2 client, ByteBuffer dest) {
        dest.put(this.header);
        for (TimeSpan entry : this.entries) {
            StateCodec.writeKey(dest, entry);
        }
        dest.put(this.flagsA);
        dest.put(this.flagsB);
    }
}
