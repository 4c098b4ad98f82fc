/*
 * Keeps, for each server connection state, a 256-entry table of packet handlers indexed by packet
 * id. It also holds shared 30000-byte little-endian read and write buffers. All of these are built
 * in the static initializer before INSTANCE is published.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;

public final class PacketRegistry3 {
    public static final Logger2 LOG;
    public static final PacketRegistry3 INSTANCE;
    public HashMap handlers;
    public ByteBuffer readBuffer;
    public ByteBuffer writeBuffer;

    /**
     * Stores the same handler at index n of each listed state's table, replacing any earlier
     * entry. An n outside 0..255 throws ArrayIndexOutOfBoundsException.
     */
    public final void registerHandler(int n, ComponentFactory handler, ServerConnectionState... states) {
        for (ServerConnectionState state : states) {
            ((ObjectSupplier[]) this.handlers.get(state))[n] = handler;
        }
    }

    static {
        PacketRegistry3 packetRegistry3;
        LOG = LoggerFactory.getLogger(PacketRegistry3.class);
        packetRegistry3 = new PacketRegistry3();
        packetRegistry3.readBuffer = ByteBuffer.allocate(30000).order(ByteOrder.LITTLE_ENDIAN);
        packetRegistry3.writeBuffer = ByteBuffer.allocate(30000).order(ByteOrder.LITTLE_ENDIAN);
        packetRegistry3.handlers = new HashMap();
        // Every state gets its own 256-slot table, so registerHandler always finds an array for
        // any ServerConnectionState.
        for (ServerConnectionState state : ServerConnectionState.values()) {
            packetRegistry3.handlers.put(state, new ObjectSupplier[256]);
        }
        // Id 0 is shared by CONNECTED and AUTHED, while ids 1 and 2 are each set in only one
        // state, so id 1 stays null in the AUTHED table.
        ComponentFactory handler = new ComponentFactory(0);
        ServerConnectionState[] states = new ServerConnectionState[]{ServerConnectionState.CONNECTED, ServerConnectionState.AUTHED};
        packetRegistry3.registerHandler(0, handler, states);
        packetRegistry3.registerHandler(1, new ComponentFactory(1), ServerConnectionState.CONNECTED);
        packetRegistry3.registerHandler(2, new ComponentFactory(2), ServerConnectionState.AUTHED);
        INSTANCE = packetRegistry3;
    }
}
