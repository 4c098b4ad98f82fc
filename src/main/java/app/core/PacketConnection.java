/*
 * sendPacket takes a ShopPageRequest, but its body is empty, so nothing is sent.
 */
package app.core;

public class PacketConnection {
    public void sendPacket(ShopPageRequest arg0) {
    }
}
