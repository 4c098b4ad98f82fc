package app.core;

public class PacketConnection {
    public void sendPacket(IntPayload3 arg0) {
    }
}
