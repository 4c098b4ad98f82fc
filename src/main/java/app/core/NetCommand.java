/*
 * Decodes one command message from the message buffer, builds display text for it, and carries it
 * out on the HUD, dialogs and renderer. readFields reads a fixed header and then a payload chosen
 * by the kind's switch-map index, and apply uses the same index to pick an action. The case
 * numbers in both methods must therefore stay in step with MaterialTypeSwitchMap. resolveText
 * makes text from a fixed name, a catalog record, a byte string in the shared text buffer or a
 * format index. apply puts itself off until the scene is ready.
 */
package app.core;

import java.util.Objects;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class NetCommand extends Message2 {
    /**
     * Offset value that means "no format index": resolveText's default branch returns an empty
     * string for it.
     */
    public static final int NONE;
    public short sizeValue;
    public byte flags;
    public byte moveMode;
    /**
     * Header field that resolveText reads as a format index by default and as a byte position in
     * the shared text buffer in its case 31.
     */
    public int offset;
    public ItemDescriptor[] args;
    public String secondaryText;
    public ByteCodeType shape;
    /**
     * Read from the header; apply turns any positive value into expiryTime.
     */
    public int timeoutMs;
    public byte modeFlag;
    public byte catalogIndex;
    public TimeSpan target;
    public PokemonInstance[] subItems;
    public RenderSettings options;
    public byte variant;
    public byte playerId;
    public ClauseKey[] events;
    public short itemId;
    public String label;
    public byte subIndex;
    /**
     * Wall-clock time in milliseconds when the command expires. It stays at its earlier value
     * unless apply sees a positive timeout.
     */
    public long expiryTime;
    /**
     * Payload shorts filled by several kinds; apply checks the array's length before indexing it
     * in cases 15, 21 and 23.
     */
    public short[] values;
    public short[] values2;
    public String name;
    public MaterialType kind;
    public TimeSpan anchor;
    public ByteConsumer context;

    static {
        NONE = 0;
    }

    /**
     * Builds a command locally with a fixed name, which resolveText then always returns. The value
     * arrays start empty, so the length checks in apply work without a payload.
     */
    public NetCommand(String name, MaterialType kind, TimeSpan anchor, ByteConsumer context) {
        this.expiryTime = 0L;
        this.values = new short[0];
        this.values2 = new short[0];
        this.name = name;
        this.kind = kind;
        this.anchor = anchor;
        this.context = context;
    }

    /**
     * A non-null name always wins. Otherwise the kind's switch index picks how the text is built,
     * and every case number here is a switch-map index, not a raw kind code.
     */
    public final String resolveText() {
        String name = this.name;
        if (name != null) {
            return name;
        }
        int caseIndex = MaterialTypeSwitchMap.ordinalToIndex[this.kind.value];
        String text = "";
        switch (caseIndex) {
            case 25:
                {
                    AvatarConfig config = AvatarConfig.INSTANCE;
                    byte catalogIndex = this.catalogIndex;
                    SortedRegistry registry;
                    // A negative or too-large catalog index, or an item id the registry does not
                    // hold, returns "ERROR". For example, with three registries, index 3 returns
                    // "ERROR".
                    if (catalogIndex >= 0) {
                        SortedRegistry[] registries = config.layers;
                        if (catalogIndex < registries.length) {
                            registry = registries[catalogIndex];
                        } else {
                            registry = null;
                        }
                    } else {
                        registry = null;
                    }
                    if (registry == null) {
                        return "ERROR";
                    }
                    RecordReader record = (RecordReader) registry.byName.get(this.itemId);
                    if (record == null) {
                        return "ERROR";
                    }
                    byte subIndex = this.subIndex;
                    // A sub index outside the record's matrix returns the empty string rather than
                    // "ERROR". A valid one formats that matrix row together with the record tag.
                    if (subIndex >= 0) {
                        short[][] matrix = record.matrix;
                        if (subIndex < matrix.length) {
                            text = ItemNameFormatter.INSTANCE.formatAll(record.tag, matrix[subIndex]);
                        }
                    }
                    return text;
                }
            case 31:
                {
                    // The buffer's current position is saved so it can be put back once the
                    // terminator is reached, which leaves other readers of the shared buffer where
                    // they were.
                    ByteBuffer buffer = AppState.prefs.textBuffer.getBuffer();
                    int start = this.offset;
                    EnumRegistry brailleTable = FontTable.brailleTable;
                    int position = buffer.position();
                    // An offset below 0 or above the buffer limit returns the "Invalid String
                    // Offset " message built with that offset instead of text.
                    if (start >= 0 && start <= buffer.limit()) {
                        ((Buffer) buffer).position(start);
                        StringBuilder builder = new StringBuilder();
                        // Each byte holds braille dots; -1 ends the string.
                        while (true) {
                            byte dots = buffer.get();
                            if (dots == -1) {
                                ((Buffer) buffer).position(position);
                                return builder.toString();
                            }
                            // Bit 0 picks the base character, and bits 0x02 to 0x20 each OR one
                            // more bit onto it; higher bits are ignored. Example: dots 0x05 gives
                            // 10241 | 2 = 10243, and dots 0x02 gives 0x2800 | 8.
                            char c;
                            if ((dots & 1) != 0) {
                                c = (char) 10241;
                            } else {
                                c = '\u2800';
                            }
                            if ((dots & 2) != 0) {
                                c |= 8;
                            }
                            if ((dots & 4) != 0) {
                                c |= 2;
                            }
                            if ((dots & 8) != 0) {
                                c |= 0x10;
                            }
                            if ((dots & 0x10) != 0) {
                                c |= 4;
                            }
                            if ((dots & 0x20) != 0) {
                                c |= 0x20;
                            }
                            builder.append(c);
                        }
                    }
                    return StringUtil.concat("Invalid String Offset ", start);
                }
            default:
                {
                    int index = this.offset;
                    ItemDescriptor[] args = this.args;
                    // A nonzero offset is a format index applied to the header's descriptor
                    // arguments, and an offset of NONE gives an empty string.
                    return index != NONE ? Strings2.format(index, args) : text;
                }
        }
    }

    /**
     * Reads the header in a fixed order: player id byte, kind code byte, int offset, time span
     * anchor, int timeout, then a counted list of item descriptors. The kind-specific payload
     * comes after it.
     */
    @Override
    public final void readFields() {
        this.playerId = buffer.get();
        byte kindCode = buffer.get();
        this.kind = MaterialType.fromCode(kindCode);
        this.offset = buffer.getInt();
        this.anchor = readTimeSpan();
        this.timeoutMs = buffer.getInt();
        // The count is read first to size the array, so the descriptors follow the count directly
        // in the stream.
        this.args = new ItemDescriptor[this.readCount()];

        for (int i = 0; i < this.args.length; ++i) {
            this.args[i] = readItemDescriptor();
        }

        // Picks the payload by switch index; kinds whose index has no case here carry no payload.
        switch (MaterialTypeSwitchMap.ordinalToIndex[this.kind.value]) {
            case 1:
                {
                    this.label = this.readString();
                    RenderSettings settings = new RenderSettings();
                    // Option bit 1 sets invert and reads nothing more. Bits 8, 0x10, 0x20 and 0x40
                    // each add one field, read in that order after the four fixed codes, so the
                    // sender must write them in the same order; other bits add nothing.
                    byte optionBits = buffer.get();
                    settings.range = ElementType.parse(buffer.get());
                    byte transferCode = buffer.get();
                    TypeCode4 transfer = (TypeCode4) TypeCode4.codeMap.get(transferCode);
                    EnumChecks.requireKnown(transfer, TypeCode4.class, transferCode);
                    settings.transfer = transfer;
                    byte matrixCode = buffer.get();
                    ParticleKind emissionMode = (ParticleKind) ParticleKind.byCode.remove(matrixCode);
                    EnumChecks.requireKnown(emissionMode, ParticleKind.class, matrixCode);
                    settings.matrix = emissionMode;
                    byte layoutCode = buffer.get();
                    Tier8 layout = (Tier8) Tier8.byCode.remove(layoutCode);
                    EnumChecks.requireKnown(layout, Tier8.class, layoutCode);
                    settings.layout = layout;
                    settings.invert = (optionBits & 1) != 0;
                    if ((optionBits & 8) != 0) {
                        byte depth = buffer.get();
                        // Depth is kept only when it is positive and a multiple of 15, otherwise
                        // it becomes 0. So 30 is kept, while 20 and -15 give 0. Without bit 8 the
                        // field keeps the RenderSettings default.
                        if (depth >= 1 && depth % 15 == 0) {
                            settings.sampleDepth = depth;
                        } else {
                            settings.sampleDepth = 0;
                        }
                    }

                    if ((optionBits & 0x10) != 0) {
                        MonsterInfo scanType = MonsterInfo.fromCode(buffer.get());
                        Objects.requireNonNull(scanType);
                        settings.scanType = scanType;
                    }

                    if ((optionBits & 0x20) != 0) {
                        settings.tiles = readLinks();
                    }

                    if ((optionBits & 0x40) != 0) {
                        byte siting = buffer.get();
                        // Siting is kept only within 0..50 and otherwise becomes 0, so 51 gives 0.
                        if (siting >= 0 && siting <= 50) {
                            settings.chromaSiting = siting;
                        } else {
                            settings.chromaSiting = 0;
                        }
                    }

                    this.options = settings;
                    // The flags byte ends this payload and comes after every optional field.
                    this.flags = buffer.get();
                    break;
                }
            case 2:
            case 3:
            case 4:
                this.label = this.readString();
                break;
            case 5:
                this.label = this.readString();
                this.secondaryText = this.readString();
                break;
            case 7:
                {
                    // The count is a signed byte, so there are at most 127 entries, and a negative
                    // count makes the array allocation throw. Each entry is two bytes: a terrain
                    // code, then a byte passed to ClauseKey.find.
                    byte count = buffer.get();
                    ClauseKey[] events = new ClauseKey[count];

                    for (int i = 0; i < count; ++i) {
                        events[i] = ClauseKey.find(Terrain.fromCode(buffer.get()), buffer.get());
                    }
                    this.events = events;
                    break;
                }
            case 8:
                {
                    this.label = this.readString();
                    byte count = buffer.get();
                    PokemonInstance[] subItems = new PokemonInstance[count];

                    for (int i = 0; i < count; ++i) {
                        // Each entry reads one creature record with readCreature(true) and wraps
                        // it in a PokemonInstance.
                        subItems[i] = new PokemonInstance(this.readCreature(true));
                    }
                    this.subItems = subItems;
                    break;
                }
            case 9:
                // There is no break here: after these three fields, case 9 falls through and also
                // reads the counted values array of cases 10 and 11.
                this.moveMode = buffer.get();
                this.variant = buffer.get();
                this.sizeValue = buffer.getShort();
            case 10:
            case 11:
                this.values = new short[this.readCount()];

                for (int i = 0; i < this.values.length; ++i) {
                    this.values[i] = buffer.getShort();
                }
                break;
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                this.values = new short[this.readCount()];

                for (int i = 0; i < this.values.length; ++i) {
                    this.values[i] = buffer.getShort();
                }
                break;
            case 17:
                this.target = readTimeSpan();
                break;
            case 18:
                this.target = readTimeSpan();
                // Case 18 always leaves a one-element values array.
                this.values = new short[]{buffer.getShort()};
                break;
            case 19:
                {
                    this.target = readTimeSpan();
                    byte shapeCode = buffer.get();
                    this.shape = (ByteCodeType) ByteCodeType.BY_CODE.get(shapeCode);
                    this.values = new short[this.readCount()];

                    for (int i = 0; i < this.values.length; ++i) {
                        this.values[i] = buffer.getShort();
                    }
                    break;
                }
            case 20:
            case 21:
                // Two counted short arrays in a row; apply's case 21 pairs them by index as item
                // codes and amounts.
                this.values = new short[this.readCount()];

                for (int i = 0; i < this.values.length; ++i) {
                    this.values[i] = buffer.getShort();
                }

                this.values2 = new short[this.readCount()];

                for (int i = 0; i < this.values2.length; ++i) {
                    this.values2[i] = buffer.getShort();
                }
                break;
            case 22:
                this.variant = buffer.get();
                this.modeFlag = buffer.get();
                this.moveMode = buffer.get();
                break;
            case 23:
                this.values = new short[this.readCount()];

                for (int i = 0; i < this.values.length; ++i) {
                    this.values[i] = buffer.getShort();
                }
                break;
            case 25:
                // These three fields are the lookup path resolveText's case 25 uses to find a
                // catalog record.
                this.catalogIndex = buffer.get();
                this.itemId = buffer.getShort();
                this.subIndex = buffer.get();
                break;
            default:
                break;
        }
    }

    /**
     * Runs the command only once the game loop has no overlay and the session has an app with a
     * HUD. In any other state it schedules a retry through TaskScheduler3 and does nothing else.
     */
    @Override
    public final void apply() {
        // A positive timeout sets the expiry relative to now, so 5000 at time T gives T + 5000. A
        // zero or negative timeout leaves expiryTime unchanged.
        if (this.timeoutMs > 0) {
            this.expiryTime = System.currentTimeMillis() + this.timeoutMs;
        }

        GameSession handler = (GameSession) this.getSession();
        if (AppState.gameLoop.overlay == null) {
            App app = handler.session;
            if (app != null && app.hud != null) {
                MaterialType kind = this.kind;
                // KIND_54 is handled before the switch: it dismisses the renderer's next entity,
                // if there is one, and ends.
                if (kind == MaterialType.KIND_54) {
                    AbstractTask2 entity = AppState.renderer.takeNextEntity();
                    if (entity != null) {
                        entity.dismiss();
                    }
                    return;
                }
                int caseIndex = MaterialTypeSwitchMap.ordinalToIndex[kind.value];
                switch (caseIndex) {
                    case 1:
                        {
                            GameSession session = this.getSession();
                            byte playerId = this.playerId;
                            String label = this.label;
                            byte flags = this.flags;
                            RenderSettings options = this.options;
                            MainHud hud = ((GameSession) session).session.hud;
                            if (hud != null) {
                                // The dialog cases post a task to ServiceRegistry2.soundPool
                                // instead of building the dialog inline. Each one reads the HUD
                                // again and posts nothing if it is null.
                                ServiceRegistry2.soundPool.post(new DialogTask(hud, playerId, label, flags, 0, 0, options));
                            }
                            return;
                        }
                    case 2:
                        {
                            GameSession session = this.getSession();
                            byte playerId = this.playerId;
                            String label = this.label;
                            MainHud hud = ((GameSession) session).session.hud;
                            if (hud != null) {
                                // Cases 2 to 4 differ only in the last RequestDialogTask argument:
                                // 0, 1 or 2.
                                ServiceRegistry2.soundPool.post(new RequestDialogTask(hud, playerId, label, 0));
                            }
                            return;
                        }
                    case 3:
                        {
                            GameSession session = this.getSession();
                            byte playerId = this.playerId;
                            String label = this.label;
                            MainHud hud = ((GameSession) session).session.hud;
                            if (hud != null) {
                                ServiceRegistry2.soundPool.post(new RequestDialogTask(hud, playerId, label, 1));
                            }
                            return;
                        }
                    case 4:
                        {
                            GameSession session = this.getSession();
                            byte playerId = this.playerId;
                            String label = this.label;
                            MainHud hud = ((GameSession) session).session.hud;
                            if (hud != null) {
                                ServiceRegistry2.soundPool.post(new RequestDialogTask(hud, playerId, label, 2));
                            }
                            return;
                        }
                    case 5:
                        {
                            GameSession session = this.getSession();
                            byte playerId = this.playerId;
                            String label = this.label;
                            String secondaryText = this.secondaryText;
                            MainHud hud = ((GameSession) session).session.hud;
                            if (hud != null) {
                                ServiceRegistry2.soundPool.post(new DeferredAction2(hud, playerId, label, secondaryText));
                            }
                            return;
                        }
                    case 15:
                        {
                            // An empty values array, or a first value other than the four listed,
                            // breaks out of the switch and falls back to handleRequest after it.
                            if (this.values.length == 0) {
                                break;
                            }
                            short value = this.values[0];
                            // The first value picks the mode passed to applyMode; only value 1
                            // passes true as the last argument.
                            if (value == 495) {
                                AppState.gameLoop.applyMode(this.playerId, (byte) 2, false);
                                return;
                            }
                            if (value == 387) {
                                AppState.gameLoop.applyMode(this.playerId, (byte) 3, false);
                                return;
                            }
                            if (value == 1) {
                                AppState.gameLoop.applyMode(this.playerId, (byte) 2, true);
                                return;
                            }
                            if (value == 152) {
                                AppState.gameLoop.applyMode(this.playerId, (byte) 4, false);
                                return;
                            }
                            break;
                        }
                    case 19:
                        {
                            PokemonInstance unit = this.getSession().primaryWindow.get(this.target);
                            // If the target span has no unit in the primary window, a facing reply
                            // with 0 is sent and nothing is shown.
                            if (unit == null) {
                                this.getSession().sendFacing(this.playerId, (byte) 0);
                                return;
                            }
                            GameSession session = this.getSession();
                            ByteCodeType shape = this.shape;
                            byte playerId = this.playerId;
                            short[] values = this.values;
                            MainHud hud = ((GameSession) session).session.hud;
                            if (hud != null) {
                                ServiceRegistry2.soundPool.post(new DeferredAction17(playerId, hud, unit, shape, values));
                            }
                            return;
                        }
                    case 21:
                        {
                            ArrayList items = new ArrayList<>();
                            // Codes and amounts are paired by index and cut to the shorter array,
                            // so three codes and two amounts give two items numbered 0 and 1.
                            int itemCount = Math.min(this.values.length, this.values2.length);
                            for (int i = 0; i < itemCount; i++) {
                                items.add(new ItemState(ItemRegistry3.instance().findByCode(this.values[i]), Category.ZERO, this.values2[i], i));
                            }
                            GameSession session = this.getSession();
                            byte playerId = this.playerId;
                            MainHud hud = ((GameSession) session).session.hud;
                            if (hud != null) {
                                Widget previous = hud.marketScreen;
                                // An open market screen is disposed and cleared before the new one
                                // is created, so the HUD keeps one market screen reference.
                                if (previous != null) {
                                    previous.dispose();
                                    hud.marketScreen = null;
                                }
                                (hud.marketScreen = new MarketScreen(hud, playerId, items)).setVisible(true);
                                // Packing comes before positioning because the position is
                                // computed from the packed width and height.
                                hud.marketScreen.pack();
                                Widget widget = hud.marketScreen;
                                int screenWidth = (int) hud.getScreenWidth();
                                int left = DuelUtils.scaleIndex(hud.getAnchorX(), hud.marketScreen.width, 2, screenWidth);
                                int screenHeight = hud.getScreenHeight();
                                widget.setPosition(left, DuelUtils.scaleIndex(hud.getAnchorY(), hud.marketScreen.height, 2, screenHeight));
                                hud.addChild(hud.marketScreen);
                            }
                            return;
                        }
                    case 23:
                        {
                            MessageDispatcher renderer = AppState.renderer;
                            String text = resolveText();
                            short key = (short) this.playerId;
                            short[] values = this.values;
                            // The panel needs at least a column and a row value; with fewer,
                            // nothing is shown.
                            if (values.length < 2) {
                                return;
                            }
                            short column = values[0];
                            short row = values[1];
                            GridDialog panel = new GridDialog((byte) 0, TimeSpan.ZERO, MaterialType.KIND_41, text, new short[0], new short[0], (byte) 0,
                                    (byte) 0, (byte) 0, 0L, new String[0]);
                            panel.widthIndex = column;
                            panel.heightIndex = row;
                            renderer.addEntity(TimeSpan.ZERO, panel);
                            // The panel is stored in renderer.listener under the player id, which
                            // is where case 24 finds it to remove it.
                            renderer.listener.setItem(key, panel);
                            // The grid position maps to pixels four per step from 1, so column 3
                            // and row 2 place the panel at (8, 4).
                            panel.setPosition((column - 1) * 4, (row - 1) * 4);
                            panel.pack();
                            panel.cursorX = column;
                            panel.cursorY = row;
                            panel.followCursor = true;
                            return;
                        }
                    case 24:
                        {
                            Object removed = null;
                            MessageDispatcher renderer = AppState.renderer;
                            short key = (short) this.playerId;
                            IntKeyMap entities = renderer.listener;
                            // When nothing is stored under the player id, nothing changes.
                            // Otherwise the entity is taken out of the map and then out of the
                            // renderer.
                            int index = entities.indexOf(key);
                            if (index >= 0) {
                                removed = entities.values[index];
                                entities.removeAt(index);
                            }
                            AbstractTask2 entity = (AbstractTask2) removed;
                            if (entity == null) {
                                return;
                            }
                            renderer.removeEntity(entity);
                            return;
                        }
                    case 26:
                        {
                            GameSession session = this.getSession();
                            byte playerId = this.playerId;
                            MainHud hud = ((GameSession) session).session.hud;
                            if (hud != null) {
                                hud.toggleOptions(playerId, true);
                            }
                            return;
                        }
                    case 27:
                        {
                            GameSession session = this.getSession();
                            byte playerId = this.playerId;
                            MainHud hud = ((GameSession) session).session.hud;
                            if (hud != null) {
                                hud.addChild(new SeedPlantDialog(playerId));
                            }
                            return;
                        }
                    case 28:
                        {
                            GameSession session = this.getSession();
                            byte playerId = this.playerId;
                            MainHud hud = ((GameSession) session).session.hud;
                            if (hud != null) {
                                hud.addChild(new SeedPlantDialog2(playerId));
                            }
                            return;
                        }
                    case 29:
                        {
                            GameSession session = this.getSession();
                            byte playerId = this.playerId;
                            MainHud hud = ((GameSession) session).session.hud;
                            if (hud != null) {
                                hud.addChild(new SeedPlantDialog3(playerId));
                            }
                            return;
                        }
                    case 30:
                        {
                            AbstractTask2 entity = AppState.renderer.takeNextEntity();
                            // The next entity is finished only when its options are KIND_47, and
                            // the facing reply with 0 is sent either way.
                            if (entity != null && entity.options == MaterialType.KIND_47) {
                                entity.finish((byte) 1);
                            }
                            this.getSession().sendFacing(this.playerId, (byte) 0);
                            return;
                        }
                    default:
                        // Kinds without their own branch go to the renderer's handleRequest with
                        // this command.
                        AppState.renderer.handleRequest(this);
                        return;
                }
                AppState.renderer.handleRequest(this);
                return;
            }
        }
        // The scene is not ready yet; retry shortly.
        TaskScheduler3.schedule(new TaskRunnable6(4, this), 0.1F);
    }

    /**
     * Leaves every field at its Java default, including null value arrays, until readFields fills
     * them.
     */
    public NetCommand() {}
}
