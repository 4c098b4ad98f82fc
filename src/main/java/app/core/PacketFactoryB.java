package app.core;

import java.util.function.Supplier;

/**
 * Makes the game messages (Message2) for PacketRegistry's opcode tables. Which class each kind
 * makes comes from the server's protocol and is not in this code: KINDS holds the kinds chosen
 * (PacketRegistry says which), and a kind with no entry fails when a frame of it arrives.
 */
public final class PacketFactoryB implements ObjectSupplier {
    public static final Supplier<?>[] KINDS = new Supplier<?>[30];

    static {
        KINDS[11] = StateSynchronizer::new;
        KINDS[8] = StateSyncPacket::new;
        KINDS[9] = NotificationPacket::new;
        KINDS[10] = MenuScreen2::new;
        KINDS[23] = GuildMenuState::new;
        KINDS[22] = SizePacket::new;
    }
    public final int kind;

    public PacketFactoryB(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        Supplier<?> maker = this.kind < KINDS.length ? KINDS[this.kind] : null;
        if (maker == null) {
            throw new IllegalStateException("No game message made for kind " + this.kind);
        }
        return maker.get();
    }
}
