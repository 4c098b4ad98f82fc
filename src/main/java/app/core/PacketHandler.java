package app.core;

import java.util.function.Supplier;

/**
 * Makes the login server messages (SafeRunnable), one per kind, for PacketRegistry4. The code fixes
 * kind 3 (opcode 38, whose parts PlaylistPacket reads) and kinds 2 and 4 (opcodes 34 and 2, on
 * which EntryTable2 branches); a kind with no entry fails when a frame of it arrives.
 */
public final class PacketHandler implements ObjectSupplier {
    public static final Supplier<?>[] KINDS = new Supplier<?>[13];

    static {
        // Chosen among the kinds the code allows: the login's answer (AuthStatePacket, which moves
        // the connection out of CONNECTED) is kind 11 (opcode 9, every state past the handshake:
        // it answers the login code too); the section's server (SyncPacket, which sets AUTHED) is
        // kind 0 (opcode 1), of 0, 9, 10 and 11; the login code's prompt (ProfileSettings, read
        // once the login has loaded, so AUTHED) kind 5 (opcode 3), of the AUTHED-only kinds.
        KINDS[0] = SyncPacket::new;
        KINDS[2] = EntryTable2::new;
        KINDS[3] = PlaylistPacket::new;
        KINDS[4] = EntryTable2::new;
        KINDS[5] = ProfileSettings::new;
        KINDS[11] = AuthStatePacket::new;
    }
    public final int kind;

    public PacketHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        Supplier<?> maker = this.kind < KINDS.length ? KINDS[this.kind] : null;
        if (maker == null) {
            throw new IllegalStateException("No login message made for kind " + this.kind);
        }
        return maker.get();
    }
}
