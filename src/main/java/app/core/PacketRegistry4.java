/*
 * Builds one static registry that maps each AuthState to a 256-slot array of ObjectSupplier
 * handlers, indexed by opcode. The static block allocates an array for every AuthState before any
 * register() call, so a lookup by state finds an array. It then fills fixed opcodes, and slots
 * that are not filled stay null. One handler object is shared by all the states it is registered
 * for.
 */
package app.core;


import java.util.HashMap;

/**
 * Packet handlers per auth state, indexed by opcode.
 */
public final class PacketRegistry4 {
    public static final Logger2 LOG = LoggerFactory.getLogger(PacketRegistry4.class);

    public static final PacketRegistry4 INSTANCE;
    static {
        PacketRegistry4 reg = new PacketRegistry4();
        reg.handlers = new HashMap<>();

        for (AuthState st : AuthState.values()) {
            // With 256 slots, register() accepts opcodes 0 to 255; a larger or negative opcode
            // throws ArrayIndexOutOfBoundsException.
            ObjectSupplier[] arr = new ObjectSupplier[256];
            reg.handlers.put(st, arr);
        }

        // Opcodes 1 and 9 are registered for CONNECTED, AUTHED_HALF and AUTHED; every other opcode
        // is limited to one or two of these states.
        reg.register(1, new PacketHandler(0),
                AuthState.CONNECTED, AuthState.AUTHED_HALF, AuthState.AUTHED);

        reg.register(2, new PacketHandler(4),
                AuthState.AUTHED);

        reg.register(3, new PacketHandler(5),
                AuthState.AUTHED);

        reg.register(4, new PacketHandler(6),
                AuthState.AUTHED);

        reg.register(5, new PacketHandler(7),
                AuthState.CONNECTED);

        reg.register(6, new PacketHandler(8),
                AuthState.CONNECTED);

        reg.register(7, new PacketHandler(9),
                AuthState.CONNECTED, AuthState.AUTHED);

        reg.register(8, new PacketHandler(10),
                AuthState.CONNECTED, AuthState.AUTHED_HALF);

        reg.register(9, new PacketHandler(11),
                AuthState.CONNECTED, AuthState.AUTHED_HALF, AuthState.AUTHED);

        reg.register(18, new PacketHandler(12),
                AuthState.AUTHED);

        reg.register(20, new PacketHandler(1),
                AuthState.AUTHED);

        reg.register(34, new PacketHandler(2),
                AuthState.AUTHED);

        reg.register(38, new PacketHandler(3),
                AuthState.CONNECTED);

        INSTANCE = reg;
    }

    public HashMap handlers;

    /** Register a handler for an OpCode across one or more AuthStates. */
    public final void register(int opcode, PacketHandler h, AuthState... states) {
        for (AuthState s : states) {
            ObjectSupplier[] arr = (ObjectSupplier[])handlers.get(s);
            // A later register() for the same opcode and state overwrites the earlier handler
            // without any warning.
            arr[opcode] = h;
        }
    }

}
