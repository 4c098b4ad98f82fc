package app.core;

import java.util.function.Supplier;

/**
 * Makes the login server messages (SafeRunnable), one per kind, for PacketRegistry4. Which class
 * each kind makes comes from the server's protocol and is mostly not in this code: only kind 3 is
 * (opcode 38, whose parts PlaylistPacket reads); a kind with no entry fails when a frame of it
 * arrives.
 */
public final class PacketHandler implements ObjectSupplier {
    public static final Supplier<?>[] KINDS = new Supplier<?>[13];

    static {
        KINDS[3] = PlaylistPacket::new;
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
