package app.core;

import java.util.function.Supplier;

/**
 * Makes the game messages (Message2) for PacketRegistry's opcode tables. Which class each kind
 * makes comes from the server's protocol and is not in this code: KINDS holds the kinds chosen
 * (PacketRegistry says which), and a kind with no entry fails when a frame of it arrives.
 */
public final class PacketFactoryA implements ObjectSupplier {
    public static final Supplier<?>[] KINDS = new Supplier<?>[30];

    static {
        KINDS[0] = HandshakeState::new;
        KINDS[1] = NetCommand::new;
        KINDS[2] = StateUpdater::new;
        KINDS[3] = ColorTableLoader::new;
        KINDS[4] = SlotEventMessage::new;
        KINDS[5] = GmCommandResponse::new;
        KINDS[6] = ByteStreamCollector::new;
        KINDS[7] = PacketData::new;
        KINDS[8] = SaveDataLoader::new;
        KINDS[9] = EntryLoader::new;
        KINDS[10] = TileDataLoader::new;
        KINDS[11] = SoundCommandMessage::new;
        KINDS[12] = ParamsPacket::new;
        KINDS[13] = ActionUpdater::new;
        KINDS[14] = FlagSync::new;
        KINDS[15] = ActiveFlagMessage::new;
        KINDS[16] = DataParser::new;
        KINDS[17] = BattleResultMessage::new;
        KINDS[18] = BitsetUpdateTask::new;
        KINDS[19] = BooleanSetting::new;
        KINDS[20] = BuildResultMessage::new;
        KINDS[21] = ByteSetterAction::new;
        KINDS[22] = CacheCleaner::new;
        KINDS[23] = ChunkedStreamTask::new;
        KINDS[24] = ConversationNotifier::new;
        KINDS[25] = EffectPacket::new;
        KINDS[26] = FlagArrayRecord::new;
        KINDS[27] = IncubatorListPacket::new;
        KINDS[28] = ShopPagePacket::new;
        KINDS[29] = ItemTable::new;
    }
    public final int kind;

    public PacketFactoryA(int kind) {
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
