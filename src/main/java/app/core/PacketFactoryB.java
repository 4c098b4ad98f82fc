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
        KINDS[10] = ChannelLeftMessage::new;
        KINDS[23] = GuildMenuState::new;
        KINDS[22] = SizePacket::new;
        KINDS[0] = ItemUsePacket::new;
        KINDS[1] = LabelPacket::new;
        KINDS[2] = ListUpdatePacket::new;
        KINDS[3] = SessionTimer::new;
        KINDS[4] = MarketUpdateMessage::new;
        KINDS[5] = MessageReader::new;
        KINDS[6] = NicknameSync::new;
        KINDS[7] = NotificationPacket2::new;
        KINDS[12] = PendingNotifyTask::new;
        KINDS[13] = HealthUpdatePacket::new;
        KINDS[14] = ProfileUpdateTask::new;
        KINDS[15] = ReadableRecord::new;
        KINDS[16] = RecordSyncPacket::new;
        KINDS[17] = RemoveEntryPacket::new;
        KINDS[18] = ResourceSection::new;
        KINDS[19] = ResultScreenData::new;
        KINDS[20] = SavedByteState2::new;
        KINDS[21] = SerializedOptions::new;
        KINDS[24] = ServiceHolderA::new;
        KINDS[25] = FlagUpdatePacket::new;
        KINDS[26] = SessionBinder::new;
        KINDS[27] = SessionTimeoutPacket::new;
        KINDS[28] = ShortFieldSerializer::new;
        KINDS[29] = NameChangeResult::new;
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
