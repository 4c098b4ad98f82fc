package app.core;


import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.function.Supplier;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Singleton table from connection state and opcode to packet supplier, plus two reusable
 * 30000-byte buffers. Every decode call shares these buffers, so decode must not run concurrently,
 * and a payload it returns can be overwritten by the next compressed decode.
 */
public final class PacketRegistry {
    public static final Logger3 LOGGER = LoggerFactory.getLogger(PacketRegistry.class);
    public static final PacketRegistry INSTANCE = new PacketRegistry();
    public final ByteBuffer compressedBuffer;
    public final ByteBuffer inflatedBuffer;
    public final HashMap handlers;

    /**
     * The opcode each request to the login server goes out under (Packet reads it), from class.
     * The code gives the login's own requests no numbers: the no-op (the update check passed)
     * takes TypeIdRegistry2's no-op number 0, the others the order the login sends them in (the
     * login 1, the protocol version 2, the section chosen 3, the login code 4); the rest keep
     * TypeIdRegistry2's.
     */
    public static final HashMap OPCODES = new HashMap(TypeIdRegistry2.TYPE_IDS);

    static {
        OPCODES.put(NoOpBufferWriter.class, 0);
        OPCODES.put(HandshakeMessage.class, 1);
        OPCODES.put(ByteValue.class, 2);
        OPCODES.put(BytePacket.class, 3);
        OPCODES.put(StringPayload.class, 4);
    }

    public PacketRegistry() {
        // Both buffers are little-endian. For the compressed buffer this makes putInt(-65536) emit
        // the bytes 00 00 FF FF in that order, and payloads inflated into the other buffer are
        // read little-endian by their consumers.
        final ByteBuffer allocate = ByteBuffer.allocate(30000);
        final ByteOrder little_ENDIAN = ByteOrder.LITTLE_ENDIAN;
        this.compressedBuffer = allocate.order(little_ENDIAN);
        this.inflatedBuffer = ByteBuffer.allocate(30000).order(little_ENDIAN);
        this.handlers = new HashMap();
        // Every state gets its own 256-slot table, one slot per unsigned opcode byte, even a state
        // with no registrations, so decode always finds a table for any non-null state.
        final ConnectionPhase[] values = ConnectionPhase.values();
        for (int length = values.length, i = 0; i < length; ++i) {
            this.handlers.put(values[i], new ObjectSupplier[256]);
        }
        // Opcodes 0, 106, 130, 138, 159, 175, 191, 198, 199, 203 to 207 and 221 to 223 are
        // registered in no state, so decode logs and returns null for them.
        // The game handshake's answer (HandshakeState, which acts only in CONNECTED) is chosen
        // among the open CONNECTED slots 1, 4, 32 and 255: opcode 1, PacketFactoryA kind 0, the
        // opcode the handshake goes out under (HandshakeWriter).
        final PacketFactoryA packetFactoryA = new PacketFactoryA(0);
        final ConnectionPhase[] array = new ConnectionPhase[2];
        array[0] = ConnectionPhase.CONNECTED;
        array[1] = ConnectionPhase.IN_GAME;
        this.register(1, packetFactoryA, array);
        final ObjectFactory7 objectFactory7 = new ObjectFactory7(21);
        // array2 serves opcodes 2 and 3 alike; register only reads the array, so both land in the
        // AUTHED table alone.
        final ConnectionPhase[] array2 = new ConnectionPhase[1];
        array2[0] = ConnectionPhase.AUTHED;
        this.register(2, objectFactory7, array2);
        // The character list (StateSynchronizer) is chosen among the open AUTHED-only slots 3, 47
        // and 240: opcode 3, PacketFactoryB kind 11, beside the level-enter message.
        this.register(3, new PacketFactoryB(11), array2);
        // One supplier instance is shared by every state listed for it. Registering the same
        // opcode again for a state silently replaces the earlier entry.
        // The login queue (SizePacket, shown before the game) is chosen at opcode 4, the only open
        // slot of CONNECTED and AUTHED alone.
        this.register(4, new PacketFactoryB(22), ConnectionPhase.CONNECTED, ConnectionPhase.AUTHED);
        this.register(5, new ObjectFactory6(3), ConnectionPhase.IN_GAME);
        this.register(6, new ObjectFactory6(14), ConnectionPhase.IN_GAME);
        this.register(7, new ObjectFactory6(25), ConnectionPhase.IN_GAME);
        this.register(8, new ObjectFactory(6), ConnectionPhase.IN_GAME);
        this.register(9, new ObjectFactory(17), ConnectionPhase.AUTHED, ConnectionPhase.IN_GAME);
        this.register(10, new ObjectFactory(28), ConnectionPhase.AUTHED, ConnectionPhase.IN_GAME);
        // The other open IN_GAME-only kinds of PacketFactoryA, PacketFactoryB and PacketFactoryC
        // make the rest of the server's messages that nothing made, in the order of their names,
        // kind by kind (README lists them): their handlers need the game (the HUD, the level, a
        // battle), or stand with no HUD too where no kind registered AUTHED is left for them.
        this.register(11, new PacketFactoryA(11), ConnectionPhase.IN_GAME);
        this.register(12, new PacketFactoryA(22), ConnectionPhase.IN_GAME);
        this.register(13, new ObjectFactory9(3), ConnectionPhase.IN_GAME);
        this.register(14, new ObjectFactory9(14), ConnectionPhase.IN_GAME);
        this.register(15, new ObjectFactory9(25), ConnectionPhase.CONNECTED, ConnectionPhase.IN_GAME);
        this.register(16, new TypeSupplier(6), ConnectionPhase.CONNECTED, ConnectionPhase.AUTHED, ConnectionPhase.IN_GAME);
        this.register(17, new TypeSupplier(17), ConnectionPhase.IN_GAME);
        this.register(18, new TypeSupplier(28), ConnectionPhase.IN_GAME);
        this.register(19, new ObjectFactory7(9), ConnectionPhase.CONNECTED, ConnectionPhase.AUTHED, ConnectionPhase.IN_GAME);
        this.register(20, new ObjectFactory7(20), ConnectionPhase.IN_GAME);
        this.register(21, new PacketFactoryC(2), ConnectionPhase.IN_GAME);
        this.register(22, new PacketFactoryC(13), ConnectionPhase.IN_GAME);
        this.register(23, new PacketFactoryC(24), ConnectionPhase.IN_GAME);
        this.register(24, new PacketFactoryB(4), ConnectionPhase.IN_GAME);
        this.register(25, new PacketFactoryB(5), ConnectionPhase.IN_GAME);
        this.register(26, new PacketFactoryB(6), ConnectionPhase.IN_GAME);
        this.register(27, new PacketFactoryB(7), ConnectionPhase.IN_GAME);
        // The character's state update (StateSyncPacket, dropped until a character exists) is
        // chosen among the open AUTHED and IN_GAME slots: opcode 28.
        this.register(28, new PacketFactoryB(8), ConnectionPhase.AUTHED, ConnectionPhase.IN_GAME);
        // Also of the open AUTHED and IN_GAME slots (their handlers stand with no HUD): a channel
        // joined (NotificationPacket, the social window's group list) 29, the guild the player is
        // in (GuildMenuState) 41.
        this.register(29, new PacketFactoryB(9), ConnectionPhase.AUTHED, ConnectionPhase.IN_GAME);
        // A channel left (ChannelLeftMessage, the group list's answer to a leave) is the next slot, 30.
        this.register(30, new PacketFactoryB(10), ConnectionPhase.IN_GAME);
        this.register(31, new PacketFactoryB(12), ConnectionPhase.IN_GAME);
        // Of the open kinds registered AUTHED as well, for messages that stand before the game:
        // with CONNECTED too, for what the handshake's answer also sets, HealthUpdatePacket (the
        // points) 32 and SessionTimer (the server's clock) 255; FlagUpdatePacket (one flag of the
        // tables ColorTableLoader sends) 43, GameStateLoader (the game's rules) 241, ListSnapshot
        // (the game servers' list) 243; AUTHED only, NameChangeResult (the answer to the character
        // list's rename) 47. 240 stays open.
        this.register(32, new PacketFactoryB(13), ConnectionPhase.CONNECTED, ConnectionPhase.AUTHED, ConnectionPhase.IN_GAME);
        this.register(33, new PacketFactoryB(14), ConnectionPhase.IN_GAME);
        this.register(34, new PacketFactoryB(15), ConnectionPhase.IN_GAME);
        this.register(35, new PacketFactoryB(16), ConnectionPhase.IN_GAME);
        this.register(36, new PacketFactoryB(17), ConnectionPhase.IN_GAME);
        this.register(37, new PacketFactoryB(18), ConnectionPhase.IN_GAME);
        this.register(38, new PacketFactoryB(19), ConnectionPhase.IN_GAME);
        this.register(39, new PacketFactoryB(20), ConnectionPhase.IN_GAME);
        this.register(40, new PacketFactoryB(21), ConnectionPhase.IN_GAME);
        this.register(41, new PacketFactoryB(23), ConnectionPhase.AUTHED, ConnectionPhase.IN_GAME);
        this.register(42, new PacketFactoryB(24), ConnectionPhase.IN_GAME);
        this.register(43, new PacketFactoryB(25), ConnectionPhase.AUTHED, ConnectionPhase.IN_GAME);
        this.register(44, new PacketFactoryB(26), ConnectionPhase.IN_GAME);
        this.register(45, new PacketFactoryB(27), ConnectionPhase.IN_GAME);
        this.register(46, new PacketFactoryB(28), ConnectionPhase.IN_GAME);
        this.register(47, new PacketFactoryB(29), ConnectionPhase.AUTHED);
        this.register(48, new ObjectFactory6(0), ConnectionPhase.IN_GAME);
        this.register(49, new ObjectFactory6(1), ConnectionPhase.IN_GAME);
        this.register(50, new ObjectFactory6(2), ConnectionPhase.IN_GAME);
        this.register(51, new ObjectFactory6(4), ConnectionPhase.IN_GAME);
        this.register(52, new ObjectFactory6(5), ConnectionPhase.IN_GAME);
        this.register(53, new ObjectFactory6(6), ConnectionPhase.IN_GAME);
        this.register(54, new ObjectFactory6(7), ConnectionPhase.IN_GAME);
        this.register(55, new ObjectFactory6(8), ConnectionPhase.IN_GAME);
        this.register(56, new ObjectFactory6(9), ConnectionPhase.IN_GAME);
        this.register(57, new ObjectFactory6(10), ConnectionPhase.IN_GAME);
        this.register(58, new ObjectFactory6(11), ConnectionPhase.IN_GAME);
        this.register(59, new ObjectFactory6(12), ConnectionPhase.IN_GAME);
        this.register(60, new ObjectFactory6(13), ConnectionPhase.IN_GAME);
        this.register(61, new ObjectFactory6(15), ConnectionPhase.IN_GAME);
        this.register(62, new ObjectFactory6(16), ConnectionPhase.IN_GAME);
        this.register(63, new ObjectFactory6(17), ConnectionPhase.IN_GAME);
        this.register(64, new ObjectFactory6(18), ConnectionPhase.CONNECTED, ConnectionPhase.AUTHED, ConnectionPhase.IN_GAME);
        this.register(65, new ObjectFactory6(19), ConnectionPhase.IN_GAME);
        this.register(66, new ObjectFactory6(20), ConnectionPhase.IN_GAME);
        this.register(67, new ObjectFactory6(21), ConnectionPhase.IN_GAME);
        this.register(68, new ObjectFactory6(22), ConnectionPhase.IN_GAME);
        this.register(69, new ObjectFactory6(23), ConnectionPhase.IN_GAME);
        this.register(70, new ObjectFactory6(24), ConnectionPhase.IN_GAME);
        this.register(71, new ObjectFactory6(26), ConnectionPhase.IN_GAME);
        this.register(72, new ObjectFactory6(27), ConnectionPhase.IN_GAME);
        this.register(73, new ObjectFactory6(28), ConnectionPhase.IN_GAME);
        this.register(74, new ObjectFactory6(29), ConnectionPhase.AUTHED, ConnectionPhase.IN_GAME);
        this.register(75, new ObjectFactory(0), ConnectionPhase.AUTHED, ConnectionPhase.IN_GAME);
        this.register(76, new ObjectFactory(1), ConnectionPhase.IN_GAME);
        this.register(77, new ObjectFactory(2), ConnectionPhase.IN_GAME);
        this.register(78, new ObjectFactory(3), ConnectionPhase.IN_GAME);
        this.register(79, new ObjectFactory(4), ConnectionPhase.IN_GAME);
        this.register(80, new ObjectFactory(5), ConnectionPhase.IN_GAME);
        this.register(81, new ObjectFactory(7), ConnectionPhase.IN_GAME);
        this.register(82, new ObjectFactory(8), ConnectionPhase.IN_GAME);
        this.register(83, new ObjectFactory(9), ConnectionPhase.IN_GAME);
        this.register(84, new ObjectFactory(10), ConnectionPhase.IN_GAME);
        this.register(85, new ObjectFactory(11), ConnectionPhase.AUTHED, ConnectionPhase.IN_GAME);
        this.register(86, new ObjectFactory(12), ConnectionPhase.IN_GAME);
        this.register(87, new ObjectFactory(13), ConnectionPhase.IN_GAME);
        this.register(88, new ObjectFactory(14), ConnectionPhase.IN_GAME);
        this.register(89, new ObjectFactory(15), ConnectionPhase.IN_GAME);
        this.register(90, new ObjectFactory(16), ConnectionPhase.IN_GAME);
        this.register(91, new ObjectFactory(18), ConnectionPhase.IN_GAME);
        this.register(92, new ObjectFactory(19), ConnectionPhase.IN_GAME);
        this.register(93, new ObjectFactory(20), ConnectionPhase.IN_GAME);
        this.register(94, new ObjectFactory(21), ConnectionPhase.IN_GAME);
        this.register(95, new ObjectFactory(22), ConnectionPhase.IN_GAME);
        this.register(96, new ObjectFactory(23), ConnectionPhase.IN_GAME);
        this.register(97, new ObjectFactory(24), ConnectionPhase.CONNECTED, ConnectionPhase.AUTHED, ConnectionPhase.IN_GAME);
        this.register(98, new ObjectFactory(25), ConnectionPhase.AUTHED);
        this.register(99, new ObjectFactory(26), ConnectionPhase.AUTHED, ConnectionPhase.IN_GAME);
        this.register(100, new ObjectFactory(27), ConnectionPhase.IN_GAME);
        // Chosen among the open IN_GAME-only slots, for messages whose handlers need the game (the
        // HUD or the level): NetCommand (NPC dialogs) 101, StateUpdater (the bag's selection) 102,
        // SlotEventMessage 104, GmCommandResponse 105, ByteStreamCollector (a replay) 107,
        // PacketData (the matchmaking record's list) 108.
        this.register(101, new PacketFactoryA(1), ConnectionPhase.IN_GAME);
        this.register(102, new PacketFactoryA(2), ConnectionPhase.IN_GAME);
        // Chosen among the open AUTHED and IN_GAME slots, for handlers that stand with no HUD yet:
        // ColorTableLoader (the server flags) 103, FlagSync 114, DataParser (the shop) 116.
        this.register(103, new PacketFactoryA(3), ConnectionPhase.AUTHED, ConnectionPhase.IN_GAME);
        this.register(104, new PacketFactoryA(4), ConnectionPhase.IN_GAME);
        this.register(105, new PacketFactoryA(5), ConnectionPhase.IN_GAME);
        this.register(107, new PacketFactoryA(6), ConnectionPhase.IN_GAME);
        this.register(108, new PacketFactoryA(7), ConnectionPhase.IN_GAME);
        // Also IN_GAME-only, the answer to the stats window's episode request (118), in the order
        // it applies: SaveDataLoader (the episode) 109, EntryLoader (its entries) 110,
        // TileDataLoader (its nodes, then the tab) 111; ParamsPacket (the rental window) 112.
        this.register(109, new PacketFactoryA(8), ConnectionPhase.IN_GAME);
        this.register(110, new PacketFactoryA(9), ConnectionPhase.IN_GAME);
        this.register(111, new PacketFactoryA(10), ConnectionPhase.IN_GAME);
        this.register(112, new PacketFactoryA(12), ConnectionPhase.IN_GAME);
        this.register(113, new PacketFactoryA(13), ConnectionPhase.IN_GAME);
        this.register(114, new PacketFactoryA(14), ConnectionPhase.AUTHED, ConnectionPhase.IN_GAME);
        this.register(115, new PacketFactoryA(15), ConnectionPhase.IN_GAME);
        this.register(116, new PacketFactoryA(16), ConnectionPhase.AUTHED, ConnectionPhase.IN_GAME);
        this.register(117, new PacketFactoryA(17), ConnectionPhase.IN_GAME);
        this.register(118, new PacketFactoryA(18), ConnectionPhase.IN_GAME);
        this.register(119, new PacketFactoryA(19), ConnectionPhase.IN_GAME);
        this.register(120, new PacketFactoryA(20), ConnectionPhase.IN_GAME);
        this.register(121, new PacketFactoryA(21), ConnectionPhase.IN_GAME);
        this.register(122, new PacketFactoryA(23), ConnectionPhase.IN_GAME);
        this.register(123, new PacketFactoryA(24), ConnectionPhase.IN_GAME);
        this.register(124, new PacketFactoryA(25), ConnectionPhase.IN_GAME);
        this.register(125, new PacketFactoryA(26), ConnectionPhase.IN_GAME);
        this.register(126, new PacketFactoryA(27), ConnectionPhase.IN_GAME);
        this.register(127, new PacketFactoryA(28), ConnectionPhase.IN_GAME);
        this.register(128, new PacketFactoryA(29), ConnectionPhase.IN_GAME);
        this.register(129, new ObjectFactory9(0), ConnectionPhase.IN_GAME);
        this.register(131, new ObjectFactory9(1), ConnectionPhase.IN_GAME);
        this.register(132, new ObjectFactory9(2), ConnectionPhase.IN_GAME);
        this.register(133, new ObjectFactory9(4), ConnectionPhase.IN_GAME);
        this.register(134, new ObjectFactory9(5), ConnectionPhase.IN_GAME);
        this.register(135, new ObjectFactory9(6), ConnectionPhase.CONNECTED, ConnectionPhase.AUTHED, ConnectionPhase.IN_GAME);
        this.register(136, new ObjectFactory9(7), ConnectionPhase.IN_GAME);
        this.register(137, new ObjectFactory9(8), ConnectionPhase.IN_GAME);
        this.register(139, new ObjectFactory9(9), ConnectionPhase.IN_GAME);
        this.register(140, new ObjectFactory9(10), ConnectionPhase.IN_GAME);
        this.register(141, new ObjectFactory9(11), ConnectionPhase.IN_GAME);
        this.register(142, new ObjectFactory9(12), ConnectionPhase.IN_GAME);
        this.register(143, new ObjectFactory9(13), ConnectionPhase.IN_GAME);
        this.register(144, new ObjectFactory9(15), ConnectionPhase.AUTHED, ConnectionPhase.IN_GAME);
        this.register(145, new ObjectFactory9(16), ConnectionPhase.AUTHED, ConnectionPhase.IN_GAME);
        this.register(146, new ObjectFactory9(17), ConnectionPhase.AUTHED, ConnectionPhase.IN_GAME);
        this.register(147, new ObjectFactory9(18), ConnectionPhase.IN_GAME);
        this.register(148, new ObjectFactory9(19), ConnectionPhase.IN_GAME);
        this.register(149, new ObjectFactory9(20), ConnectionPhase.IN_GAME);
        this.register(150, new ObjectFactory9(21), ConnectionPhase.IN_GAME);
        this.register(151, new ObjectFactory9(22), ConnectionPhase.IN_GAME);
        this.register(152, new ObjectFactory9(23), ConnectionPhase.AUTHED, ConnectionPhase.IN_GAME);
        this.register(153, new ObjectFactory9(24), ConnectionPhase.IN_GAME);
        this.register(154, new ObjectFactory9(26), ConnectionPhase.IN_GAME);
        this.register(155, new ObjectFactory9(27), ConnectionPhase.IN_GAME);
        this.register(156, new ObjectFactory9(28), ConnectionPhase.IN_GAME);
        this.register(157, new ObjectFactory9(29), ConnectionPhase.IN_GAME);
        this.register(158, new TypeSupplier(0), ConnectionPhase.IN_GAME);
        this.register(160, new TypeSupplier(1), ConnectionPhase.IN_GAME);
        this.register(161, new TypeSupplier(2), ConnectionPhase.IN_GAME);
        this.register(162, new TypeSupplier(3), ConnectionPhase.IN_GAME);
        this.register(163, new TypeSupplier(4), ConnectionPhase.IN_GAME);
        this.register(164, new TypeSupplier(5), ConnectionPhase.IN_GAME);
        this.register(165, new TypeSupplier(7), ConnectionPhase.IN_GAME);
        this.register(166, new TypeSupplier(8), ConnectionPhase.IN_GAME);
        this.register(167, new TypeSupplier(9), ConnectionPhase.IN_GAME);
        this.register(168, new TypeSupplier(10), ConnectionPhase.IN_GAME);
        this.register(169, new TypeSupplier(11), ConnectionPhase.IN_GAME);
        this.register(170, new TypeSupplier(12), ConnectionPhase.IN_GAME);
        this.register(171, new TypeSupplier(13), ConnectionPhase.IN_GAME);
        this.register(172, new TypeSupplier(14), ConnectionPhase.IN_GAME);
        this.register(173, new TypeSupplier(15), ConnectionPhase.IN_GAME);
        this.register(174, new TypeSupplier(16), ConnectionPhase.IN_GAME);
        this.register(176, new TypeSupplier(18), ConnectionPhase.IN_GAME);
        this.register(177, new TypeSupplier(19), ConnectionPhase.IN_GAME);
        this.register(178, new TypeSupplier(20), ConnectionPhase.IN_GAME);
        this.register(179, new TypeSupplier(21), ConnectionPhase.IN_GAME);
        this.register(180, new TypeSupplier(22), ConnectionPhase.IN_GAME);
        this.register(181, new TypeSupplier(23), ConnectionPhase.IN_GAME);
        this.register(182, new TypeSupplier(24), ConnectionPhase.IN_GAME);
        this.register(183, new TypeSupplier(25), ConnectionPhase.IN_GAME);
        this.register(184, new TypeSupplier(26), ConnectionPhase.IN_GAME);
        this.register(185, new TypeSupplier(27), ConnectionPhase.CONNECTED, ConnectionPhase.AUTHED, ConnectionPhase.IN_GAME);
        this.register(186, new TypeSupplier(29), ConnectionPhase.AUTHED, ConnectionPhase.IN_GAME);
        this.register(187, new ObjectFactory7(0), ConnectionPhase.IN_GAME);
        this.register(188, new ObjectFactory7(1), ConnectionPhase.IN_GAME);
        this.register(189, new ObjectFactory7(2), ConnectionPhase.IN_GAME);
        this.register(190, new ObjectFactory7(3), ConnectionPhase.IN_GAME);
        this.register(192, new ObjectFactory7(4), ConnectionPhase.IN_GAME);
        this.register(193, new ObjectFactory7(5), ConnectionPhase.IN_GAME);
        this.register(194, new ObjectFactory7(6), ConnectionPhase.IN_GAME);
        this.register(195, new ObjectFactory7(7), ConnectionPhase.IN_GAME);
        this.register(196, new ObjectFactory7(8), ConnectionPhase.IN_GAME);
        this.register(197, new ObjectFactory7(10), ConnectionPhase.IN_GAME);
        this.register(200, new ObjectFactory7(11), ConnectionPhase.IN_GAME);
        this.register(201, new ObjectFactory7(12), ConnectionPhase.IN_GAME);
        this.register(202, new ObjectFactory7(13), ConnectionPhase.IN_GAME);
        this.register(208, new ObjectFactory7(14), ConnectionPhase.IN_GAME);
        this.register(209, new ObjectFactory7(15), ConnectionPhase.IN_GAME);
        this.register(210, new ObjectFactory7(16), ConnectionPhase.IN_GAME);
        this.register(211, new ObjectFactory7(17), ConnectionPhase.IN_GAME);
        this.register(212, new ObjectFactory7(18), ConnectionPhase.IN_GAME);
        this.register(213, new ObjectFactory7(19), ConnectionPhase.IN_GAME);
        this.register(214, new ObjectFactory7(22), ConnectionPhase.IN_GAME);
        this.register(215, new ObjectFactory7(23), ConnectionPhase.IN_GAME);
        this.register(216, new ObjectFactory7(24), ConnectionPhase.IN_GAME);
        this.register(217, new ObjectFactory7(25), ConnectionPhase.IN_GAME);
        this.register(218, new ObjectFactory7(26), ConnectionPhase.IN_GAME);
        this.register(219, new ObjectFactory7(27), ConnectionPhase.IN_GAME);
        this.register(220, new ObjectFactory7(28), ConnectionPhase.IN_GAME);
        this.register(224, new ObjectFactory7(29), ConnectionPhase.IN_GAME);
        this.register(225, new PacketFactoryC(0), ConnectionPhase.IN_GAME);
        this.register(226, new PacketFactoryC(1), ConnectionPhase.IN_GAME);
        this.register(227, new PacketFactoryC(3), ConnectionPhase.IN_GAME);
        this.register(228, new PacketFactoryC(4), ConnectionPhase.IN_GAME);
        this.register(229, new PacketFactoryC(5), ConnectionPhase.IN_GAME);
        this.register(230, new PacketFactoryC(6), ConnectionPhase.IN_GAME);
        this.register(231, new PacketFactoryC(7), ConnectionPhase.IN_GAME);
        this.register(232, new PacketFactoryC(8), ConnectionPhase.IN_GAME);
        this.register(233, new PacketFactoryC(9), ConnectionPhase.IN_GAME);
        this.register(234, new PacketFactoryC(10), ConnectionPhase.IN_GAME);
        this.register(235, new PacketFactoryC(11), ConnectionPhase.IN_GAME);
        this.register(236, new PacketFactoryC(12), ConnectionPhase.IN_GAME);
        this.register(237, new PacketFactoryC(14), ConnectionPhase.IN_GAME);
        this.register(238, new PacketFactoryC(15), ConnectionPhase.IN_GAME);
        this.register(239, new PacketFactoryC(16), ConnectionPhase.IN_GAME);
        this.register(240, new PacketFactoryC(17), ConnectionPhase.AUTHED);
        this.register(241, new PacketFactoryC(18), ConnectionPhase.AUTHED, ConnectionPhase.IN_GAME);
        this.register(242, new PacketFactoryC(19), ConnectionPhase.IN_GAME);
        this.register(243, new PacketFactoryC(20), ConnectionPhase.AUTHED, ConnectionPhase.IN_GAME);
        this.register(244, new PacketFactoryC(21), ConnectionPhase.IN_GAME);
        this.register(245, new PacketFactoryC(22), ConnectionPhase.IN_GAME);
        this.register(246, new PacketFactoryC(23), ConnectionPhase.IN_GAME);
        this.register(247, new PacketFactoryC(25), ConnectionPhase.IN_GAME);
        this.register(248, new PacketFactoryC(26), ConnectionPhase.IN_GAME);
        this.register(249, new PacketFactoryC(27), ConnectionPhase.IN_GAME);
        this.register(250, new PacketFactoryC(28), ConnectionPhase.IN_GAME);
        this.register(251, new PacketFactoryC(29), ConnectionPhase.IN_GAME);
        this.register(252, new PacketFactoryB(0), ConnectionPhase.IN_GAME);
        this.register(253, new PacketFactoryB(1), ConnectionPhase.IN_GAME);
        this.register(254, new PacketFactoryB(2), ConnectionPhase.IN_GAME);
        this.register(255, new PacketFactoryB(3), ConnectionPhase.CONNECTED, ConnectionPhase.AUTHED, ConnectionPhase.IN_GAME);
    }

    /**
     * Stores the supplier at index a in each listed state's table. a must be 0 to 255 or the store
     * throws ArrayIndexOutOfBoundsException. A null state finds no table and throws
     * NullPointerException. An empty state list registers nothing.
     */
    public final void register(final int a, final ObjectSupplier objectSupplier, final ConnectionPhase... array) {
        for (int length = array.length, i = 0; i < length; ++i) {
            ((ObjectSupplier[]) this.handlers.get(array[i]))[a] = objectSupplier;
        }
    }

    /**
     * Reads the opcode byte and, unless b is set, a compression flag byte, advancing the caller's
     * buffer. Returns null for an opcode unregistered in the chosen state, an oversized or
     * malformed compressed payload, or inflated output that does not fit.
     */
    public final Message2 decode(ByteBuffer byteBuffer, final ClientConnection2 clientConnection2, final boolean b) {
        final ByteBuffer inflated = this.inflatedBuffer;
        // Masking maps the signed byte onto the table index range, so byte -1 becomes 255.
        final int value = byteBuffer.get() & 0xff;
        Message2 packet3 = null;
        // a flag byte of 1 marks a deflated payload
        if (!b && byteBuffer.get() == 1) {
            final ByteBuffer compressed = this.compressedBuffer;
            // room is kept for the four trailer bytes
            if (byteBuffer.remaining() > compressed.capacity() - 4) {
                return null;
            }
            ((Buffer) compressed).clear();
            // put drains the source, leaving its position at its limit; the source is replaced by
            // the inflated buffer below.
            compressed.put(byteBuffer);
            // sync-flush trailer 00 00 FF FF
            compressed.putInt(-65536);
            // The connection's Inflater is reset only after bad data, so each payload continues one
            // deflate stream, and packets of a connection must be decoded in arrival order.
            final Inflater inflater = clientConnection2.inflater;
            inflater.setInput(compressed.array(), 0, compressed.position());
            try {
                // inflate writes from offset 0 of the backing array, ignoring the buffer's
                // position and limit, and produces at most 30000 bytes.
                final int inflatedLength = inflater.inflate(inflated.array());
                // input still pending means the output did not fit the buffer
                if (!inflater.needsInput() && !inflater.finished()) {
                    return null;
                }
                ((Buffer) inflated).limit(inflatedLength);
                ((Buffer) inflated).position(0);
                // The returned packet's payload is the shared inflatedBuffer, so a handler must
                // copy it before another compressed packet is decoded.
                byteBuffer = inflated;
            } catch (DataFormatException ex) {
                // Malformed deflate data is reported only as a stack trace; the caller just sees
                // null.
                ex.printStackTrace();
                inflater.reset();
                return null;
            }
        }
        final ConnectionPhase connectionState3;
        // b overrides the connection's own state and always selects the IN_GAME table.
        if (b) {
            connectionState3 = ConnectionPhase.IN_GAME;
        } else {
            connectionState3 = clientConnection2.state;
        }
        final Supplier supplier = ((ObjectSupplier[]) this.handlers.get(connectionState3))[value];
        // Example: opcode 106 logs "0x6A" with the state name and a dump of the bytes left in the
        // payload, and null is returned.
        if (supplier == null) {
            final Object[] args = {String.format("0x%02X", Integer.valueOf(value)), connectionState3.toString(), AddressUtil.dump(byteBuffer)};
            PacketRegistry.LOGGER.warn("{}, {} \n{}", args);
        } else {
            // The payload's position sits just past the header bytes read above (one with b, two
            // without) for uncompressed input, and at 0 for inflated input.
            packet3 = (Message2) supplier.get();
            packet3.opcode = value;
            packet3.buffer = byteBuffer;
            packet3.connection = clientConnection2;
        }
        return packet3;
    }
}
