package app.core;

import java.util.function.Supplier;

/**
 * Makes the game messages (Message2) for PacketRegistry's opcode tables, like PacketFactoryA.
 * Which class each kind makes comes from the server's protocol and is not in this code: KINDS
 * holds the kinds chosen (PacketRegistry says which), and a kind with no entry fails when a frame
 * of it arrives.
 */
public final class PacketFactoryC implements ObjectSupplier {
    public static final Supplier<?>[] KINDS = new Supplier<?>[30];

    static {
        KINDS[0] = ShortListReader::new;
        KINDS[1] = ShortPacket2::new;
        KINDS[2] = SpriteEventRecord::new;
        KINDS[3] = StatPacket::new;
        KINDS[4] = StateUpdateEffect::new;
        KINDS[5] = StatsRecord::new;
        KINDS[6] = SyncMessage::new;
        KINDS[7] = TargetMarkSync::new;
        KINDS[8] = TileUpdate::new;
        KINDS[9] = TimedActionPacket::new;
        KINDS[10] = TimedEffect3::new;
        KINDS[11] = TimerCommand::new;
        KINDS[12] = UnitListMessage::new;
        KINDS[18] = GameStateLoader::new;
        KINDS[20] = ListSnapshot::new;
    }
    public final int kind;

    public PacketFactoryC(int kind) {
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
