package app.core;

import java.util.HashMap;

/**
 * Static table from class to numeric type id, filled once when this class initializes.
 */
public abstract class TypeIdRegistry {
    /**
     * Raw map whose keys are Class objects and whose values are boxed Integer ids. The field must
     * stay above the static block, because static initializers run in textual order and register
     * would otherwise see null.
     */
    public static final HashMap typeIds = new HashMap<>();

    /**
     * Registering the same class again replaces its id. Nothing checks whether another class
     * already holds an id.
     */
    public static void register(Class type, int typeId) {
        // Negative ids are ignored, so passing one leaves the class unregistered.
        if (typeId >= 0) typeIds.put(type, typeId);
    }

    static {
        // Ids in this block ascend and each appears once. Gaps such as 78, 84 and 101 are left
        // unassigned. Keep any new id distinct: the map is keyed by class and would accept a
        // repeated id silently. Changing an existing id changes the number looked up for that
        // class.
        register(HandshakeWriter.class, 1);
        // The game handshake's confirmation (HandshakeState), of the free bodiless requests 2, 66, 71, 73.
        register(LoadHandler.class, 2);
        register(HeaderPacket3.class, 3);
        register(KeyEncoder.class, 4);
        register(BufferHandler.class, 5);
        register(HeaderWriter.class, 6);
        register(ByteValueWriter.class, 7);
        register(WhisperPacket.class, 8);
        register(SpritePairPacket.class, 9);
        register(KeyedEntryWriter.class, 10);
        register(BoolValueWriter.class, 11);
        register(ByteBufferSink.class, 12);
        register(FieldWriter.class, 13);
        register(PairWriter.class, 14);
        register(KeyedShortPacket.class, 15);
        register(ByteEncoder.class, 16);
        register(ChunkWriter.class, 17);
        register(StatusPacket.class, 18);
        register(IntPayload.class, 19);
        register(SerializedWriter.class, 20);
        register(LanguageSettingsMessage.class, 21);
        register(FlaggedStringPacket.class, 22);
        register(EmptyDataHandler.class, 23);
        register(VertexWriter.class, 24);
        register(WriteHandler.class, 25);
        // The buy panel's listing request (BuyPanelView.resetSelection), chosen of the gaps 26, 30, 31, 49.
        register(ListingRequest.class, 26);
        register(IdMessage.class, 27);
        register(PacketPayload.class, 28);
        register(PositionPacket2.class, 29);
        // The walk's interact and stop (FrameLoop), chosen of the gaps 26, 30, 31, 49.
        register(InteractRequest.class, 30);
        register(StopMoveRequest.class, 31);
        register(SnapshotWriter.class, 32);
        register(BinaryHeader.class, 33);
        register(KeyedWriter.class, 34);
        register(ShortPairPacket.class, 35);
        register(SerializedRecord.class, 36);
        register(RecordWriter.class, 37);
        register(StreamWriter.class, 38);
        register(TilePositionWriter.class, 39);
        register(FrameWriter.class, 40);
        register(SerializedState.class, 41);
        register(StringPacket2.class, 42);
        register(NameRequestPacket.class, 43);
        register(StringRecord.class, 44);
        register(ExtendedPacket.class, 45);
        register(PairSerializer.class, 46);
        register(FlagMessage.class, 47);
        register(OutgoingPacket.class, 48);
        // TwoIntMessage (two ints and a byte; built by nothing yet), chosen of the gaps 26, 30, 31, 49.
        register(TwoIntMessage.class, 49);
        register(ProtocolPacket.class, 50);
        register(DataReader.class, 51);
        register(Message4.class, 52);
        register(ByteBufferHandler.class, 53);
        register(NullBufferSink.class, 54);
        register(ByteCommand.class, 55);
        register(EntryListWriter.class, 56);
        register(ListWriter.class, 57);
        register(ShortArrayPacket.class, 58);
        register(PairRecord.class, 59);
        register(PacketReader.class, 60);
        register(NoopDecoder.class, 61);
        register(FlagWriter.class, 62);
        register(PacketEncoder.class, 63);
        register(ItemListPacket3.class, 64);
        register(KeyedBufferWriter.class, 65);
        // The shop data request (BuildTask), chosen of the free bodiless requests 2, 66, 71, 73.
        register(ByteSink.class, 66);
        register(ByteShortFlagWriter.class, 67);
        register(EmptyPacketWriter.class, 68);
        register(ShortExtraEncoder.class, 69);
        register(FlagField.class, 70);
        // The party screen's close (PartyScreen.close), of the free bodiless requests 2, 66, 71, 73.
        register(NoOpDecoder.class, 71);
        register(MatchDataWriter.class, 72);
        // The sign-up layer's reset request (WorkItem 2), of the free bodiless requests 2, 66, 71, 73.
        register(FrameDecoder.class, 73);
        register(ObjectWriter.class, 74);
        register(TypedStringWriter.class, 75);
        register(FieldUpdatePacket.class, 76);
        register(RequestAnswerPacket.class, 77);
        register(SizeWriter.class, 79);
        register(ByteWriter.class, 80);
        register(ArrayWriter.class, 81);
        register(GoldOfferMessage.class, 82);
        register(ShortFieldsPacket.class, 83);
        register(MapWriter.class, 96);
        register(StringPacket.class, 97);
        register(ValueEvent.class, 98);
        // The friend request (chat command 9) is chosen among the single-string requests 99, 131, 160.
        register(StringFieldWriter.class, 99);
        register(ObjectPayload.class, 100);
        register(BooleanWriter.class, 106);
        register(EmptyBufferSink.class, 107);
        register(ItemListSerializer.class, 108);
        register(ConfigWriter.class, 112);
        register(CountWriter.class, 113);
        register(RecordSerializer.class, 115);
        register(ByteFieldWriter.class, 116);
        register(HeaderPacket.class, 117);
        register(ValueSerializer.class, 118);
        register(ItemDataPacket.class, 119);
        register(ByteWriter2.class, 121);
        register(NamedByte.class, 122);
        register(NoOpByteSink.class, 123);
        register(ShopPageRequest.class, 124);
        // Also the name and e-mail pair (TaskRunnable3 15), built as this is from its two strings.
        register(StringPairMessage.class, 128);
        register(StringWriteAction.class, 129);
        register(NullRecordWriter.class, 130);
        // The ignore request (chat command 10), of the single-string requests 99, 131, 160.
        register(StringWriter2.class, 131);
        register(KeyedBufferWriter2.class, 132);
        register(PayloadWriter2.class, 133);
        register(ShortPayloadRecord.class, 134);
        register(FlaggedKeyWriter.class, 135);
        register(StringPacketWriter.class, 136);
        register(ShortWriter.class, 137);
        // The mail attachment's key (DispatchTask24 28), chosen of the field-set key requests 138, 150.
        register(BufferWriter.class, 138);
        register(ShortBytePacket.class, 144);
        register(BytePairWriter.class, 145);
        register(NoOpFrameHandler.class, 146);
        register(CardPickPacket.class, 147);
        register(NamedWriter.class, 148);
        register(EntryPacket.class, 149);
        register(BufferWriter4.class, 150);
        register(EntryWriter.class, 151);
        register(LongWriter.class, 152);
        register(ShortFlagRecord.class, 153);
        register(EncodedPacket.class, 154);
        register(EncodedMessage.class, 155);
        register(ShortIdPacket.class, 156);
        register(OfferWithdrawPacket.class, 157);
        register(ArrayEncoder.class, 158);
        register(NoOpBufferHandler.class, 159);
        // The invite (chat command 14), of the single-string requests 99, 131, 160.
        register(TextWriter.class, 160);
        register(StringDataWriter.class, 161);
        register(DoubleWriter.class, 162);
        register(BuyRequest.class, 163);
        register(ShortPayloadEncoder.class, 164);
        register(ByteArrayWriter.class, 165);
        register(EntryBlockWriter.class, 166);
        register(ListEncoder.class, 167);
        register(PageListWriter.class, 168);
        // The link slot's first key (LinkSlotPacketTask 0), of the key requests built from it 169, 209, 212.
        register(BufferWriterTask.class, 169);
        register(BooleanPacket.class, 193);
        register(TimestampField.class, 194);
        register(ShortArrayWriter.class, 208);
        // The link slot's second key (LinkSlotPacketTask), of the key requests built from it 169, 209, 212.
        register(BufferWriter6.class, 209);
        register(NullHandler.class, 211);
        // The guild member's key (FrameListener 20), of the key requests built from it 169, 209, 212.
        register(BufferWriterStep.class, 212);
        register(PayloadRecord.class, 224);
        register(StatePacket.class, 225);
        register(PacketWriter.class, 226);
        register(HeaderedMessageEncoder.class, 227);
        register(MessageEncoder.class, 228);
        register(ChunkPacket.class, 241);
        // Outgoing messages whose opcode the code does not give and that no free registered class
        // of their shape and construction stands for (the text request is a fourth single string;
        // the bodiless 2, 66, 71 and 73 are taken and 38 is an interface; the one free single
        // byte, 7, is built from its constructor, the slot removal sets a field; the bag's toss is a
        // key and a short, as WriteHandler 25, built for a creature's held item): unfilled (0), see
        // README.
        register(ItemUseRequest.class, 0);
        register(RefreshRequest.class, 0);
        register(QuestListPacket.class, 0);
        register(RemoveSlotPacket.class, 0);
        register(TabOpenedPacket.class, 0);
        register(TextRequestPacket.class, 0);
        register(GroupEvent.class, 0);
        register(SyncRequest.class, 0);
        register(DialogCloseRequest.class, 0);
        register(ItemSwapRequest.class, 0);
        register(ItemPurchaseRequest.class, 0);
        register(UnitActionRequest.class, 0);
        register(AnnouncementRequest.class, 0);
        register(TitleButtonRequest.class, 0);
        register(EmptyPacket.class, 0);
        register(TimeoutPacket.class, 0);
        register(EmptyRequest.class, 0);
        register(RefreshTask.class, 0);
        register(LocalizablePair.class, 0);
        register(SlotRequest.class, 0);
        register(PayloadMessage.class, 0);
        register(SlotOptionsPacket.class, 0);
        register(ModeShortMessage.class, 0);
    }
}
