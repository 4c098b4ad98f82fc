package app.core;

/**
 * The body format a StatePacket names in its header; id is the byte sent.
 */
public final class PacketFormat {
    public final byte id;

    public PacketFormat(byte id) {
        this.id = id;
    }
}
