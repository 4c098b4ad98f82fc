package app.core;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * The logged-in game session (AppState.licenseState): the server connection, the player's data
 * and the session's windows. EngineConfig, the session's event handler, is the one kind made; it
 * gives the hooks below their work.
 */
public abstract class GameSession extends GameContext2 {
    /** Shows a notice line in the chat channel given. */
    public abstract void sendNotice(MessageType type, String text);

    /** Handles a packet the server sent. */
    public abstract void handleMessage(Message2 packet);

    /** Runs once the login is through. */
    public abstract void onLoggedIn();

    /** Uses an item or takes an action on the player's behalf. */
    public abstract void performAction(short itemCode, TimeSpan itemKey, TimeSpan targetKey, short quantity, byte slotIndex, byte flags, boolean force);

    /** The instance entries changed: the instance list window (if open) sorts and shows them again. */
    public abstract void onShutdown();

    /** Tells the windows that a creature of the player's changed. */
    public abstract void onEntityUpdate(PokemonInstance monster);

    /** Shows a chat line. */
    public abstract void showMessage(Language origin, MessageType channel, boolean alternate, boolean silent);

    /** Takes a chat line into the history and shows it; false when it is dropped (an ignored sender). */
    public abstract boolean sendPacket(RequestContext message);

    /** Tells the windows that a cooldown started. */
    public abstract void onCooldownActive(byte what, MonsterInfo flag, SlotCounter counter);

    public ClientConnection2 connection;

    /**
     * The creature window the party panels show: the HIDDEN window while the server has one open
     * (a party of the same size standing in for the player's own), else the ACTIVE one, the party.
     * Set by updateActiveWindows as windows open and close.
     */
    public SlotRegistry primaryWindow;

    /**
     * The player's timed effects (LabelPacket, TimedMessageAction and the player's entity add and
     * remove them; the effects panel shows them), the first commit's statusRegistry too: made with
     * the session, as its readers find it from the first message on.
     */
    public StatusRegistry ticker = new StatusRegistry(0);

    public boolean hasPendingItems() {
        return false;
    }

    /** The inventory table of the slot given: jobSlots at the slot's code. */
    public SlotTable2 getTable(FlagEnum arg0) {
        return jobSlots == null || arg0 == null ? null : jobSlots[arg0.code];
    }

    @Override
    public SlotTable2 getJob(Object slot) {
        return getTable((FlagEnum) slot);
    }

    public boolean offline;

    public ServerConnection account;

    public UnitData playerInfo;

    /**
     * The walking companion's request: kind 0 a party slot's order, 1 a creature's key, 2 the
     * companion called back (LongWriter, 152: the registered long request nothing else builds).
     */
    public void sendTimestamp(byte arg0, long arg1) {
        connection.sendPacket(new LongWriter(arg0, arg1));
    }

    public boolean dirty;

    public ErrorCode cameraMode;

    /** The server time of the blocked-id list held (BitmaskUpdateTask applies a newer one only). */
    public java.time.Instant startTime;

    /** The nonce and the server list the game server sent last (ListSnapshot). */
    public byte[] nonce;
    public AddressEntry[] servers;

    /** The game's message queues, one per channel Code (StateHolder kind 18). */
    public final StateHolder keyboard = new StateHolder(18);

    public boolean isReady() {
        return false;
    }

    public boolean busy;

    public static byte mode;

    /** The slot, limit and mode the server last sent (ReadStateTask); the attachment pages count by them. */
    public short mapX;
    public short mapY;
    public short mapLayer;

    /** The stage the server last set for this session (ModeReader), as sent. */
    public byte stage;

    /** The flags a session starts with. */
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Moves the player (the held direction keys, FrameLoop): its move controller steps one tile
     * the way given (0 +y, 1 -y, 2 -x, 3 +x; -1 stays), or only turns it there when the step is
     * blocked, and the server is told its tile and facing (HeaderWriter; the two flags in its 0x80
     * and 0x40 bits). Nothing goes while the player is still busy with its last move.
     */
    public void moveCharacter(byte direction, boolean flag80, boolean flag40) {
        BaseEntity2 player = entityManager.primary;
        EntityTask mover = player.listenerSet;
        if (!mover.canAct()) {
            return;
        }
        if (direction != -1 && !mover.tryMove(WALK_STEPS[direction], false)
                && (player.stateData.facing == direction || !mover.setDirection(direction))) {
            return;
        }
        connection.sendPacket(new HeaderWriter(player.stateData, flag80, flag40));
    }

    /** The one-tile steps by direction (as the NPCs walk). */
    public static final AnimationType[] WALK_STEPS = {AnimationType.TYPE_12, AnimationType.TYPE_13, AnimationType.TYPE_14, AnimationType.TYPE_15};

    /** The limits on how often the player's requests go out. */
    public ActionLimits itemStore = new ActionLimits();

    /** The timed action the session waits on; the interact key waits while it is active. */
    public SessionTimer2 pendingAction;

    public EntityRegistry level;

    /** Says a line in the normal chat channel; a line starting with // is a command for the server. */
    public void sendChat(String text) {
        connection.sendPacket(new WhisperPacket(MessageType.NORMAL, text, ""));
    }

    /** Sends a server command, as sendCommand does. */
    public void execute(String command) {
        sendChat(command);
    }

    /**
     * The player's contact list: its entries by key (ParentedListener); made with the session, as
     * the packets that fill it and the HUD read it from the start. Its mode is a guess (both
     * modes act alike).
     */
    public ListenerRegistry tickA = new ListenerRegistry(1);

    /** The guild's chat room while the player is in one, else null. */
    public GuildRoom guildRoom;

    /** The season events under way, by season code: each a PlacementSlot (start second, state, value). */
    public final ByteObjectMap deferredEvents = new ByteObjectMap();

    public StateHolder partyRoom;

    /** The episode the server sent (SaveDataLoader); its entries and nodes follow (EntryLoader, TileDataLoader), null when none. */
    public EpisodeInfo episodeInfo;

    /**
     * The current level's entities, with the player's combatant as primary; made with the session
     * (it becomes AppState.levelInfo, replacing the last session's), as the level-enter message
     * sets its primary key on it.
     */
    public EntityRegistry entityManager = new EntityRegistry(this);

    public boolean enabled;

    public int flags;

    /** Bits of how the player's input looked (EventCounter sets 0x200000, 0x400000, 0x20000000); nothing sends them yet. */
    public int lastSend;

    public HashMap groupMap;

    /** The player's groups by kind; made empty when first asked for. */
    public final java.util.EnumMap<GroupKind, PlayerGroup> groups = new java.util.EnumMap<>(GroupKind.class);

    public PlayerGroup getGroup(GroupKind kind) {
        return groups.computeIfAbsent(kind, k -> new PlayerGroup());
    }

    /**
     * The timed states of the player's creatures (TimedMessageAction), each with its creature, by
     * the creature's key; every access locks the map.
     */
    public final HashMap entries = new HashMap<>();

    /** The timed state of the player's creature of the species given, or null when none has one. */
    public ResourceRef findEntry(short speciesId) {
        synchronized (this.entries) {
            TypeIdPredicate matches = new TypeIdPredicate(speciesId);
            for (Object value : this.entries.values()) {
                if (matches.test((ResourceRef) value)) {
                    return (ResourceRef) value;
                }
            }
        }
        return null;
    }

    /** Uses the item (code, key) on the target, in the quantity and slot given, as performAction without flags or force. */
    public void applyAction(short arg0, TimeSpan arg1, TimeSpan arg2, short arg3, byte arg4) {
        performAction(arg0, arg1, arg2, arg3, arg4, (byte) 0, false);
    }

    /** Sends the item code with its three keys (head, tail, middle; SerializedWriter). */
    public void sendAlert(TimeSpan head, short code, TimeSpan tail, TimeSpan middle) {
        SerializedWriter packet = new SerializedWriter();
        packet.head = head;
        packet.code = code;
        packet.tail = tail;
        packet.middle = middle;
        connection.sendPacket(packet);
    }

    /**
     * Answers the server's request (a dialog, a menu or a busy refusal) with the id it gave and the
     * choice made. Two registered requests of two bytes fit and nothing builds either; the answer
     * takes RequestAnswerPacket (id 77), which is built from its two bytes as this is called (a choice).
     */
    public void sendFacing(byte requestId, byte choice) {
        connection.sendPacket(new RequestAnswerPacket(requestId, choice));
    }

    public float targetLevel;

    public boolean paused;

    /** The player's saved searches, which the search dialogs read and the server's list replaces. */
    public SavedSearches buffer = new SavedSearches();

    public App session;

    /** Connects to the game server the entry names, as tryConnect does; true when that worked. */
    public boolean hasValidSession() {
        return tryConnect();
    }

    /**
     * Connects to the game server the entry names (its weighted addresses, host name and port,
     * else its address bytes), waiting until the attempt ends; the connection is set on the way.
     */
    public boolean tryConnect() {
        ResourceEntry entry = this.entry;
        try {
            return NetworkConnector.initNetwork()
                    && NetworkConnector.resolveAndConnect(entry.size, entry.label, entry.data, entry.parts, null, this, false) != null;
        } catch (UnknownHostException e) {
            NetworkConnector.log.error("failed {}", entry.size, e);
            return false;
        }
    }

    /**
     * Whether the account has the paid feature the encounter counter stands behind (its HUD
     * summary, its window and the game menu's entry). The code holds the account tiers
     * (Category3: VIP, annual and lifetime subscription) but no message reads one into the
     * session, so it answers as for an unpaid account.
     */
    public boolean canUseShop() {
        return false;
    }

    public DexState party;

    public static Object pendingErrorCode;

    /** The placement tiers the server sent (SlotHolder), by level and episode (RomTable.getOrCreate). */
    public final RomTable registry = new RomTable(0);

    /** The encounter counter's queue: the one of the kind the counter is set to (ClientSettings.encounterCounterType). */
    public PacketQueue currentQueue() {
        return keyboard.queueFor(Code.fromCode(ClientSettings.encounterCounterType));
    }

    /** The player's points (tick, refCount), level, appearances and pending sessions. */
    public KeyedCollection renderer = new KeyedCollection(0);

    /** The camera tween running now, set by the tween as it starts. */
    public CameraTween cameraTween;

    /** Set while a rotating platform turns toward its target. */
    public boolean animating;

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    /**
     * Asks the server to move from the channel shown to the one picked (the pick banner's switch):
     * the one free registered request of two bytes, BinaryHeader (id 33; RequestAnswerPacket answers
     * requests).
     */
    public void setChannel(byte arg0, byte arg1) {
        BinaryHeader request = new BinaryHeader();
        request.majorVersion = arg0;
        request.minorVersion = arg1;
        connection.sendPacket(request);
    }

    public Object features;

    public Guild guild;

    /** The item lists the server sent for the error window, by category code (FrameState); null until sent. */
    public final LazyItemList[] pendingStates = new LazyItemList[ItemCategory.VALUES.length];

    /** The player's flags; the server's flag messages fill it. */
    public FlagRegistry serverConfig = new FlagRegistry();

    public Object wallet;

    /** The items of the inventory slot given, as its table holds them now (none without a table). */
    public ArrayBase<ItemEntry> getItemsFor(FlagEnum slot) {
        SlotTable2 table = getTable(slot);
        return table == null ? new ArrayBase<>(ItemEntry.class) : new ArrayBase<>(table.snapshot());
    }

    /** Uses the item (code, key) on the target, in the quantity and slot given, as performAction without flags or force. */
    public void send(short arg0, TimeSpan arg1, TimeSpan arg2, short arg3, byte arg4) {
        performAction(arg0, arg1, arg2, arg3, arg4, (byte) 0, false);
    }

    public boolean isBusy() {
        return busy;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    /**
     * Ends a wait for the server (busy) once the map view shows the player again, without a
     * teleport to play: the map renderer, the map screen and a state load call it.
     */
    public void enterSafeState() {
        this.busy = false;
    }

    /** The map the player stands on, as the map renderer last drew it. */
    public BaseAnimationFrames currentMap;

    /** Records the map the map renderer (the 2D or the 3D one) moved to. */
    public void setMap(BaseAnimationFrames map) {
        this.currentMap = map;
    }

    /** The decoration item placed in build mode (mode 1); the map renderer previews it at the player. */
    public static short selectedItem;

    /** The state code the server sent last (SettingsEntry); the map hides focus markers at 7. */
    public byte retryCount;

    /** Set when a teleport waits for the map screen, which clears it as it handles it. */
    public boolean teleportPending;

    /** Set when a map rule or tile changed what the session shows. */
    public boolean needsRefresh;

    /** The incubator's list the server sends (IncubatorListPacket), held from the session's start. */
    public ArrayBase events = new ArrayBase();

    public ShopItemFactory hostSession;

    /** The inventory of the kind given (SlotTable files it), as getTable gives the item tables. */
    public StateHolder getInventory(TypeEntry arg0) {
        return inventories == null || arg0 == null ? null : inventories[arg0.code];
    }

    /** Sends the entry picked (index) on the channel given, as a one-byte packet; the previewed pick adds the layer byte (PreviewPickTask). */
    public void sendSelection(byte channel, byte index) {
        sendBytePacket(channel, new byte[] {index});
    }

    /** Sends the bytes given on the channel given (PayloadMessage: the channel, then the bytes). */
    public void sendBytePacket(byte arg0, byte[] arg1) {
        PayloadMessage message = new PayloadMessage();
        message.opcode2 = arg0;
        message.payload = arg1;
        connection.sendPacket(message);
    }

    /**
     * The picks persisted per slot (SyncTask): one flag per item a SyncTarget offers, 1 where an
     * entry names it; empty where the slot was persisted without flags. The code shows no packet
     * that carries them, so they are kept here.
     */
    public final HashMap<Short, byte[]> persistedSlots = new HashMap<>();

    /** Persists the slot without flags. */
    public void persist(short slot) {
        persistedSlots.put(slot, new byte[0]);
    }

    /** Persists the slot with its flags. */
    public void persist(short slot, byte[] flags) {
        persistedSlots.put(slot, flags);
    }

    /** The logged-in character's flags; 0 before a character is known. */
    public byte getCharacterFlags() {
        return character == null ? 0 : character.flags;
    }

    /** Whether the server set the hotkey bank's tier (secondaryClass); the player then picks none. */
    public boolean hasClassSelected() {
        return secondaryClass != null;
    }

    /** The hotkey bank shown: the server's tier when it set one, else the one the player picked (ClientSettings.selectedHotbar). */
    public ChannelBank getEffectiveClass() {
        return lookupClass(secondaryClass != null ? secondaryClass : StorageTier.values[ClientSettings.selectedHotbar]);
    }

    public void onTick() {
    }

    public void refreshUi() {
    }

    /**
     * After the contact, guild or party list changed: each player on the level reads again
     * whether it is in them.
     */
    public void clearEntities() {
        if (entityManager == null) {
            return;
        }
        for (Object entity : entityManager.entries.values()) {
            if (entity instanceof Job2) {
                ((Job2) entity).updateStatus();
            }
        }
        if (entityManager.primary != null) {
            entityManager.primary.updateStatus();
        }
    }

    /** Players whose entity the level leaves out (EntityRegistry.upsert skips their ids), by key. */
    public final HashMap hubTicker = new HashMap();

    /** Asks the server to swap the two slots' creatures, as a one-pair sendSwap. */
    public void queueSwap(Unit2 first, Unit2 second) {
        sendSwap(new Unit2[] {first}, new Unit2[] {second});
    }

    public SlotPair3 dungeonInstance;

    /** The board slot the server's player list last synced the session to. */
    public byte selectedSlot;

    /** Whether the player belongs to a group: a guild room or a party room is joined. */
    public boolean isInAnyGroup() {
        return this.guildRoom != null || this.partyRoom != null;
    }

    public boolean isBlocked() {
        return false;
    }

    /** The tier of the hotkey bank the server filled last (ShortValueTable): ULTRA, or null when it sent none. */
    public StorageTier secondaryClass;

    /** The hotkey bank of the tier given (lookupClass). */
    public static ChannelBank getEffectiveClass(StorageTier arg0) {
        return lookupClass(arg0);
    }

    public Object[] containers;

    public Object loginTask;

    public Object pendingMove;

    /** The events held pending, oldest first; nothing posts one yet. */
    public final LinkedList<PendingEvent> pendingEvents = new LinkedList<>();

    /** The account's item stacks sent so far (UnitListMessage): a batch with the account key starts it again. */
    public ArrayList<ItemStack> pendingPackets = new ArrayList<>();
    /** The account key the last starting batch of item stacks came with; nothing else reads it yet. */
    public byte[] accountKey = new byte[0];

    /** The oldest pending event, or null when none is pending. */
    public final PendingEvent peekPending() {
        return this.pendingEvents.peek();
    }

    public static final Logger2 LOG = LoggerFactory.getLogger(GameSession.class);


    /**
     * Gives the creature with the key the held item in the bag slot given (-1 takes its item
     * off); window is the kind of window the creature is in.
     */
    public void sendSlotPacket(TimeSpan key, short slot, Flags window) {
        connection.sendPacket(new KeyedShortPacket(key, slot, window));
    }

    /** Asks the server to put the incoming stacks in the places of the outgoing ones, pair by pair. */
    public void swapItems(ItemStack[] incoming, ItemStack[] outgoing) {
        connection.sendPacket(new ItemSwapRequest(incoming, outgoing));
    }

    /** Sends the announcement request (TaskRunner10's kinds 2 to 4). */
    public void sendAnnouncement() {
        connection.sendPacket(new AnnouncementRequest());
    }

    /** Sends a unit's action (the motion's key and phase) with no mapping, in mode 0. */
    public void sendSimple(TimeSpan motion, Byte phase, short unitId) {
        sendFullPacket(motion, phase, null, unitId, (byte) 0);
    }

    /** Sends a unit's action with its mapping (null for none) in the given mode. */
    public void sendFullPacket(TimeSpan motion, Byte phase, ChannelMapping mapping, short unitId, byte mode) {
        connection.sendPacket(new UnitActionRequest(motion, phase, mapping, unitId, mode));
    }

    /** Tells the server the chat language settings changed: the current language and the ignored ones. */
    public void notifyStateChanged() {
        connection.sendPacket(new LanguageSettingsMessage());
    }

    /** Tells the server the dialog it opened was closed without a choice. */
    public void sendClose() {
        connection.sendPacket(new DialogCloseRequest());
    }

    /** Shows a line in the game notifications channel. */
    public void notifyGame(String text) {
        sendNotice(MessageType.GAME_NOTIFICATIONS, text);
    }

    /**
     * The storage window the PC screen shows (PartyScreen's party, in pages of 60): the RIGHT
     * window while the server has one open, else the PLAIN one, the player's boxes. Set by
     * updateActiveWindows as windows open and close.
     */
    public SlotRegistry partySlots;

    /**
     * The player's storage boxes' names and order the PC screen shows (its renames put them); no
     * message sets them yet, so a box shows its number.
     */
    public BoxNames textSource = new BoxNames();

    /**
     * Ends the session (the game menu's logout, DeferredAction4 6 and 10): the game connection
     * closes and the session is torn down on the GL thread (TaskRunnable3 21), which takes the root
     * back to the login form (App.logout). The offline state this leaves is no drop: it is marked
     * dealt with (dirty), so the game loop shows no dropped connection's dialog for it.
     */
    public void shutdown() {
        if (this.loggedOff) {
            return;
        }
        this.loggedOff = true;
        this.dirty = true;
        ClientConnection2 connection = this.connection;
        if (connection != null) {
            connection.disconnect();
        }
        ServiceRegistry2.soundPool.post(new TaskRunnable3(21, this));
    }

    /** The game connection's state; DISCONNECTED while there is no connection. */
    public ConnectionPhase getConnectionState() {
        ClientConnection2 connection = this.connection;
        return connection == null ? ConnectionPhase.DISCONNECTED : connection.state;
    }

    /**
     * The chat channels (groups) the player is in, ChannelInfo by key: RecordSyncPacket sends the
     * list, NotificationPacket a joined one, ChannelLeftMessage a left one; the social window's group
     * table sorts them. Made with the session (mode 0, the case RecordSyncPacket names first).
     */
    public ListenerRegistry tickB = new ListenerRegistry(0);

    /** The channel notifications still pending (NotificationPacket drops one as its channel is joined). */
    public final NotificationTracker notificationTracker = new NotificationTracker();

    /** The unit ids the server listed (FlagArrayRecord) and each one's flag. */
    public short[] keys;
    public boolean[] keyFlags;

    /** Sends the mode's action on the key given, with its sequence number and flags (EncodedPacket). */
    public void sendActionPacket(ModeCode header, TimeSpan position, int sequence, short flags) {
        EncodedPacket packet = new EncodedPacket();
        packet.header = header;
        packet.position = position;
        packet.sequence = sequence;
        packet.flags = flags;
        connection.sendPacket(packet);
    }

    public SlotTable2 getSlotTable(FlagEnum arg0) {
        return getTable(arg0);
    }

    public LinkedList requests;

    /** Sends the two bytes (the creature's old and new place) for the creature with the key given (FieldWriter). */
    public void sendSimpleAction(byte from, byte to, TimeSpan key) {
        connection.sendPacket(new FieldWriter(from, to, key));
    }

    /** The callback the latest scene or clock sets; it is invoked when the incubator window gets its first entry. */
    public Action2 listener;

    /** The inventory tables by slot code (FlagEnum), each made when the server first selects its slot (StateUpdater). */
    public SlotTable2[] jobSlots = new SlotTable2[FlagEnum.VALUES.length];

    /** Shows a message to the player through the root screen manager. */
    public void showMessage(String text) {
        App app = App.instance;
        if (app != null) {
            app.showMessage(text);
        }
    }

    /** Sends the set id and slot index with the creature key given (ByteWriter2). */
    public void sendAbility(byte setId, byte slotIndex, TimeSpan key) {
        ByteWriter2 packet = new ByteWriter2();
        packet.first = setId;
        packet.second = slotIndex;
        packet.payload = key;
        connection.sendPacket(packet);
    }

    public boolean isActive() {
        return false;
    }

    public Object searches;

    public Object limits;

    public Object dispatcher;

    /** Logs the session off (the character list's 1159, the console's logoff), as shutdown does. */
    public void scheduleInitTasks() {
        shutdown();
    }

    /** Set once the session is being logged off (shutdown), so its teardown runs once. */
    public boolean loggedOff;

    public ScheduledTask2 pending;

    /**
     * Takes the primary window and the storage window again after a window opened or closed (see
     * primaryWindow and partySlots).
     */
    public void updateActiveWindows() {
        SlotRegistry hidden = getWindow(Flags.HIDDEN);
        primaryWindow = hidden != null ? hidden : getWindow(Flags.ACTIVE);
        SlotRegistry right = getWindow(Flags.RIGHT);
        partySlots = right != null ? right : getWindow(Flags.PLAIN);
    }

    public Object announceCount;

    /** Each kind's inventory (TypeEntry), empty until the server files one (SlotTable): its readers take one as there. */
    public StateHolder[] inventories = java.util.Arrays.stream(TypeEntry.VALUES).map(kind -> new StateHolder(kind, new ValueSlot[0])).toArray(StateHolder[]::new);

    public GameSession() {
    }

    /**
     * A session for the server entry chosen, with the player id and auth token the login server
     * gave (its VERSION_0 answer), which the game server's handshake sends.
     */
    public GameSession(ResourceEntry entry, int playerId, byte[] authToken) {
        this.entry = entry;
        this.playerId = playerId;
        this.authToken = authToken;
    }

    /** The server entry the session logs in to: its address bytes, host name, port and weighted addresses. */
    public ResourceEntry entry;

    /** Shows a line in the chat channel given, as sendNotice does. */
    public void sendChannelMessage(MessageType type, String text) {
        sendNotice(type, text);
    }

    public Object clock;

    /** The order the player's storage blocks stand in (BlockIndexRange.freeBlockIds); empty until the server's data sets it. */
    public byte[] blockOrder = new byte[0];

    /** Sends the board move: its level, its flag and (on level 2 with a flag) its value (ShortExtraEncoder). */
    public void sendMove(Tier5 level, byte flag, short value) {
        ShortExtraEncoder packet = new ShortExtraEncoder();
        packet.frameType = level;
        packet.extraFlag = flag;
        packet.extraValue = value;
        connection.sendPacket(packet);
    }

    public boolean hasFullAccess() {
        return false;
    }

    /** The session's open windows (item and creature containers), one per flag kind, by ordinal. */
    public final SlotRegistry[] windows = new SlotRegistry[16];

    /** The window registered under the kind given, or null when none is open. */
    public SlotRegistry getWindow(Flags kind) {
        return windows[kind.ordinal];
    }

    /** The player's creatures, found by key across the open windows. */
    public final MonsterIndex monsters = new MonsterIndex(this);

    /** The open window that holds the creature with the id given, or null when none does. */
    public SlotRegistry lookup(TimeSpan id) {
        for (SlotRegistry window : windows) {
            if (window != null && window.get(id) != null) {
                return window;
            }
        }
        return null;
    }

    /** The window registered under the kind given, as getWindow. */
    public SlotRegistry get(Flags kind) {
        return getWindow(kind);
    }

    /**
     * Asks the server to swap the creatures of the slots given, pair by pair (SpritePairPacket); a
     * batch with no pair (a drop that moves nothing) is not sent.
     */
    public void sendSwap(Unit2[] first, Unit2[] second) {
        if (first.length == 0) {
            return;
        }
        SpritePairPacket packet = new SpritePairPacket();
        packet.firstSprites = first;
        packet.secondSprites = second;
        connection.sendPacket(packet);
    }

    /**
     * Sends an avatar the customizer made: the character's key, the customizer's mode, its widget
     * type, the outfit and the chosen variant.
     */
    public void sendRequest(TimeSpan owner, Quality mode, byte widgetType, CellState2 outfit, byte variant) {
        SerializedState packet = new SerializedState();
        packet.ownerKey = owner;
        packet.headerData = mode;
        packet.flags = widgetType;
        packet.target = outfit;
        packet.displayMode = variant;
        connection.sendPacket(packet);
    }

    /**
     * Sends one changed outfit slot: the slot, the owned item's key, the item code (sent in the
     * key's place when the flag is set) and its variant.
     */
    public void sendMapAction(AvatarPart slot, TimeSpan item, short code, byte variant, boolean byCode) {
        OutgoingPacket packet = new OutgoingPacket();
        packet.packetType = slot;
        packet.payload = item;
        packet.argument = code;
        packet.checksum = variant;
        packet.useShortArgument = byCode;
        connection.sendPacket(packet);
    }

    public boolean checkCooldown(short arg0, short arg1, boolean arg2) {
        return false;
    }

    /**
     * Answers the server's action prompt (ActionPacket 2 once its animation played, 10) with its id
     * and the answer given, as the prompt's other reply does (sendFacing): no request carries the
     * skill's values too.
     */
    public void handleSkill(byte arg0, short arg1, short arg2, short arg3, float arg4) {
        sendFacing(arg0, (byte) arg1);
    }

    public void onSessionEnd(boolean arg0) {
        // Ends the replay being played (AppState.assetLoader: one that fails to read, its return
        // button) as a finished replay ends (ReplayReader.close: the server is told).
        ReplayReader replay = AppState.assetLoader;
        if (replay != null) {
            replay.close();
        }
    }

    /**
     * Drops the shop's stacks the server sent (pendingPackets), as the points shop's refresh asks
     * for them again: the answer starts the list anew.
     */
    public void resync() {
        pendingPackets = new ArrayList<>();
    }

    /**
     * Buys the count given of a broker offer (its key): every caller is an offer's buy. The code
     * holds no request of the buy's own: it goes out as WriteHandler (id 25), the request of a key
     * and a short that the code builds for a creature's held item too (DispatchTask11 18).
     */
    public void sendTargetedPacket(TimeSpan offer, short count) {
        connection.sendPacket(new WriteHandler(offer, count));
    }

    /** Buys the points shop's stack given, in the colour layer given (0 for an item with none). */
    public void sendAckPacket(ItemStack arg0, byte arg1) {
        connection.sendPacket(new ItemPurchaseRequest(arg0, arg1));
    }

    /** What the account may hold, as the server grants it. */
    public AccountLimits settings = new AccountLimits();

    public EntityRegistry entityRegistry;

    public Object instance;

    public EntityRegistry world;

    /** The shared timed event: its species code, its nature and when it runs; null while none. */
    public TimedEntry timedEntry;

    /** Shows the line (the board game's rewards) as notifyGame does. */
    public void postMessage(String arg0) {
        notifyGame(arg0);
    }

    public void setLoggedIn(boolean arg0) {
    }

    /** Whether the server granted the account its license (the item permission entry needs it); false until the server's data sets it, and nothing sets it yet. */
    public boolean licensed;

    public boolean isLicensed() {
        return this.licensed;
    }

    /** The player's timed bonus: when it ends (TimedEffect3 sets it). */
    public final EffectExpiry expiry = new EffectExpiry();

    /** The named keys (name, label, digest) the server marks as checked (TargetMarkSync); nothing fills it yet. */
    public java.util.HashSet<ResourceKey> friends = new java.util.HashSet<>();

    public Object[] achievementTables;

    public SlotRegistry getRegistry(MonsterWindowKind arg0) {
        return null;
    }

    /** The creature key the picker message (PickerBinder) last handed over; nothing reads it yet. */
    public TimeSpan pickedKey = TimeSpan.ZERO;

    /** Keeps the creature key the picker message hands over. */
    public void applyPicker(TimeSpan key) {
        this.pickedKey = key;
    }

    /** Registers a window under its kind; null closes that kind's window. */
    public void setWindow(Flags kind, SlotRegistry window) {
        windows[kind.ordinal] = window;
    }

    /** The player's last choices per game mode (mode id to 1 or 0), which the settings keep. */
    public final IntIntHashMap selectionHistory = new IntIntHashMap();

    /** The entity the player has selected and its team index. */
    public final TargetSelection selection = new TargetSelection();

    /** The option picked per episode variant in the signup forms (variantId to index), saved as the battle box history. */
    public final IntIntHashMap variantRanges = new IntIntHashMap();

    /** Whether the saved battle box history was read into variantRanges this session. */
    public boolean started;

    /** The obedience level caps per progress phase. */
    public final LevelCapTable levelTable = new LevelCapTable();

    public Object levelSet;

    /** The player's battle box sets (SetDefinition) by set id; getOrCreateFormat gives an empty set for an id not held yet. */
    public ActivityHolder holder = new ActivityHolder(0);

    /** The player's game variables (values by id, and set flags) as the server sends them (ColorTableLoader, mode -128). */
    public ActivityHolder activityHolder = new ActivityHolder(26);

    /** A game variable's value (an event's progress), from the table the server sent last; 0 before one came. */
    public short getVariable(short id) {
        Object variables = activityHolder.payload;
        return variables instanceof ShortSet2 ? ((ShortSet2) variables).table.getAt(id) : 0;
    }

    /**
     * The creature with the id given, from the first of the windows of the kinds given that holds
     * it. None holding it gives null, or throws IllegalStateException when required.
     */
    public PokemonInstance createInstance(TimeSpan id, boolean required, Flags... kinds) {
        for (Flags kind : kinds) {
            SlotRegistry window = getWindow(kind);
            PokemonInstance found = window == null ? null : window.get(id);
            if (found != null) {
                return found;
            }
        }
        if (required) {
            throw new IllegalStateException("no creature " + id);
        }
        return null;
    }

    /**
     * What the game server's handshake (HandshakeWriter) sends to say who connects: a resumed
     * session's region key and session key, else the player id and auth token; and the message
     * kinds the player has unsubscribed from.
     */
    public TimeSpan region = TimeSpan.ZERO;

    public byte[] sessionKey = new byte[0];

    public int playerId;
    /** Seconds played; the hall of fame shows them in whole hours. */
    public int playSeconds;

    public byte[] authToken = new byte[0];

    public short unsubscribedMask;

    /** Asks the server for the matchmaking stats of the month given (1 to 12), narrowed to the creature filter given. */
    public void applyLicense(byte month, MonsterInfo filter) {
        connection.sendPacket(new BytePairWriter(month, filter.code));
    }
}
