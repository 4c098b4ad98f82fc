package app.core;

import java.nio.ByteBuffer;

/**
 * A message from the game server. The connection decodes the frame into buffer (little-endian),
 * then isValid runs readFields on the network thread, prepare runs there next, and the game thread
 * later runs apply through run. Strings are UTF-16 units ending in a '\0' unit, as
 * {@link BufferWriter3} writes them.
 */
public abstract class Message2 extends OpcodeBase implements Runnable {
    public static final Logger2 logger = LoggerFactory.getLogger(Message2.class);

    public ByteBuffer buffer;
    public SecureChannel connection;

    public Message2() {
        super(AccessMode.READ);
    }

    /** Reads this message's fields from buffer, in wire order. */
    public void readFields() {
    }

    /** The replay file version a replayed message was recorded with; 0 for live messages. */
    public int replayVersion;

    /** Runs on the network thread right after readFields. */
    public void prepare() {
    }

    /** Acts on the message on the game thread. */
    public abstract void apply();

    /** True for the ROM kinds the client knows (see BufferSource.TYPES). */
    public static boolean isStandardType(byte type) {
        return BufferSource.TYPES.containsValue(type);
    }

    /**
     * Reads the fields; a message whose body does not read cleanly is logged and dropped.
     */
    public boolean isValid() {
        try {
            this.readFields();
            return true;
        } catch (RuntimeException e) {
            logger.warn(this.toString(), e);
            return false;
        }
    }

    @Override
    public void run() {
        try {
            this.apply();
        } catch (Throwable t) {
            logger.warn(this.toString(), t);
        }
    }

    public GameSession getSession() {
        return ((ClientConnection2) this.connection).owner;
    }

    /** Queues a reply on this message's connection. */
    public final void send(RegisteredMessage message) {
        ((ClientConnection2) this.connection).sendPacket(message);
    }

    /** The size in bytes of the header some messages carry before their fields; not in the code, so 0 (unfilled). */
    public static int headerSize;

    /** Steps over the header some messages carry before their fields (headerSize bytes). */
    public final void skipHeader() {
        this.buffer.position(this.buffer.position() + headerSize);
    }

    public final byte readByte() {
        return this.buffer.get();
    }

    public final int readUnsignedByte() {
        return this.buffer.get() & 0xFF;
    }

    public final short readShort() {
        return this.buffer.getShort();
    }

    /** An element count: an unsigned 16-bit value. */
    public final int readCount() {
        return this.buffer.getShort() & 0xFFFF;
    }

    public final int readInt() {
        return this.buffer.getInt();
    }

    public final TimeSpan readTimeSpan() {
        return TimeSpan.of(this.buffer.getLong());
    }

    /**
     * A party entry's monsters: a count byte and a kind byte, then for each its key, a short, two
     * bytes and a short (as RecordReader2.readItemSlots reads them).
     */
    public final Packet3[] readPackets() {
        byte count = this.buffer.get();
        Packet3[] result = new Packet3[Math.max(count, 0)];
        if (count < 1) {
            return result;
        }
        this.buffer.get();
        for (int i = 0; i < count; ++i) {
            result[i] = new Packet3(this.readTimeSpan(), this.buffer.getShort(), this.buffer.get(), this.buffer.get(), this.buffer.getShort());
        }
        return result;
    }

    /** A map marker in the wire form RecordReader2.readMarker reads. */
    public final SlotInfo readMarker() {
        byte flags = this.buffer.get();
        TimeSpan key = this.readTimeSpan();
        if ((flags & 1) != 0) {
            this.readTimeSpan();
        }
        short x = this.buffer.getShort();
        short y = this.buffer.getShort();
        FlagEnum mode = FlagEnum.fromCode(this.buffer.get());
        if ((flags & 2) != 0) {
            this.buffer.get();
        }
        byte ix = (flags & 4) != 0 ? this.buffer.get() : (byte) 0;
        byte iy = (flags & 8) != 0 ? this.buffer.get() : (byte) -1;
        SlotInfo marker = new SlotInfo(key, x, y, mode, ix, iy);
        if ((flags & 0x10) != 0) {
            int count = this.buffer.getInt();
            byte skipNext = this.buffer.get();
            byte setNextFacing = this.buffer.get();
            marker.attachment = new SlotAttachment(skipNext, setNextFacing, count);
        }
        return marker;
    }

    public final String readString() {
        StringBuilder text = new StringBuilder();
        char c;
        while ((c = this.buffer.getChar()) != '\0') {
            text.append(c);
        }
        return text.toString();
    }

    /**
     * Reads a cell state the way StateCodec.writeState writes it: the mode byte, the part mask,
     * then for each part in the mask its packed value (low 10 bits, 1023 for -1) and kind (high 6
     * bits), followed by a rank byte when bit 15 of the mask is set.
     */
    public final CellState2 readCellState() {
        CellState2 state = new CellState2();
        state.mode = this.buffer.get();
        int mask = this.buffer.getShort() & 0xFFFF;
        boolean ranked = (mask & 0x8000) != 0;
        for (AvatarPart part : AvatarPart.VALUES) {
            int index = part.id;
            if (index >= 15 || (mask & 1 << index) == 0) {
                continue;
            }
            int packed = this.buffer.getShort() & 0xFFFF;
            int value = packed & 1023;
            state.values[index] = (short) (value == 1023 ? -1 : value);
            state.kinds[index] = (byte) (packed >> 10 & 63);
            if (ranked) {
                state.ranks[index] = this.buffer.get();
            }
        }
        return state;
    }

    /**
     * One server address entry, as the login server's readTradeOrder reads it: a skipped byte, the
     * IPv4 and IPv6 addresses, the port and the weight.
     */
    public final AddressEntry readAddressEntry() {
        this.buffer.get();
        AddressEntry entry = new AddressEntry();
        entry.ipv4Address = NetAddress.read(this.buffer);
        entry.ipv6Address = NetAddress.read(this.buffer);
        entry.port = this.buffer.getShort();
        entry.weight = this.buffer.get();
        return entry;
    }

    /**
     * A player's look as RecordReader2.readSpriteSheet reads it: the label, a skipped byte, the
     * data offset, the flags, a byte of two-bit layer marks, then per hair slot a packed value
     * (low 10 bits, 1023 for -1) and kind (high 6 bits, 63 for none).
     */
    public final ByteBundle readByteBundle() {
        String title = this.readString();
        this.buffer.get();
        int offset = this.buffer.getInt();
        ByteBundle bundle = new ByteBundle();
        bundle.shortValues = new short[]{-1, -1, -1, -1};
        bundle.rawBytes = new byte[4];
        bundle.extraBytes = new byte[4];
        bundle.label = title;
        bundle.offset = offset;
        bundle.flags = this.buffer.get();
        byte marks = this.buffer.get();
        for (AvatarPart part : AvatarPart.hairSlots) {
            short packed = this.buffer.getShort();
            byte layer = part.layer;
            short value = (short) (packed & 0x3ff);
            if (value == 1023) {
                value = -1;
            }
            byte rawKind = (byte) ((packed & 0xffff) >> 10);
            bundle.shortValues[layer] = value;
            bundle.rawBytes[layer] = rawKind != 63 ? rawKind : -1;
            bundle.extraBytes[layer] = (byte) (marks >> layer * 2 & 3);
        }
        return bundle;
    }

    /** A block of bytes after its unsigned 16-bit length, as a view; the position moves past it. */
    public final java.nio.ByteBuffer readPayload() {
        int length = this.readCount();
        java.nio.ByteBuffer block = this.buffer.slice().order(this.buffer.order());
        ((java.nio.Buffer) block).limit(length);
        ((java.nio.Buffer) this.buffer).position(this.buffer.position() + length);
        return block;
    }

    /** The remaining bytes of a block, copied out. */
    public final byte[] copyBytes(java.nio.ByteBuffer block) {
        byte[] bytes = new byte[block.remaining()];
        block.duplicate().get(bytes);
        return bytes;
    }

    public final byte[] readBytes(int length) {
        byte[] bytes = new byte[length];
        this.buffer.get(bytes);
        return bytes;
    }

    /**
     * A value in the record format RecordReader2.readValue reads (kind byte, then a group of
     * entries, a short list, a record or a styled entry; -1 for none), with this packet's counts.
     */
    public final AbstractModData readResource() {
        byte type = this.buffer.get();
        switch (type) {
            case -1:
                return null;
            case 0: {
                int groupId = this.buffer.getInt();
                ItemDescriptor[] values = new ItemDescriptor[this.readCount()];
                for (int i = 0; i < values.length; ++i) {
                    values[i] = this.readItemDescriptor();
                }
                return new ItemGroup(groupId, values);
            }
            case 1: {
                byte headerByte = this.buffer.get();
                short[] values = new short[this.readCount()];
                for (int i = 0; i < values.length; ++i) {
                    values[i] = this.buffer.getShort();
                }
                return new ShortArrayData(headerByte, values);
            }
            case 2: {
                Record record = new Record();
                record.flagB = this.buffer.get();
                record.code = this.buffer.getShort();
                record.flagA = this.buffer.get();
                return record;
            }
            case 3: {
                StyledEntry entry = new StyledEntry();
                entry.variant = this.buffer.get();
                entry.style = (TextStyle2) TextStyle2.LOOKUP.get(this.buffer.get());
                entry.offsetX = this.buffer.getShort();
                entry.offsetY = this.buffer.getShort();
                return entry;
            }
            default:
                return new ItemGroup(0, new ItemDescriptor[0]);
        }
    }

    /**
     * One text argument in the format RecordReader2.readAttributeEntry reads: entity and key bytes
     * (the key's high bit marks a trailing subtype byte), then the value the key's kind holds.
     */
    public final ItemDescriptor readItemDescriptor() {
        byte entity = this.buffer.get();
        byte key = this.buffer.get();
        byte subtype = 0;
        if ((key & 0x80) != 0) {
            key &= 0x7f;
            subtype = this.buffer.get();
        }
        ItemDescriptor attr;
        switch (key) {
            case 28:
                attr = new ItemDescriptor(entity, key);
                break;
            case 30:
                attr = new ItemDescriptor(entity, this.buffer.getLong());
                break;
            case 9:
            case 10:
            case 17:
                attr = new ItemDescriptor(entity, key, this.buffer.getInt());
                break;
            case 5:
            case 18:
                attr = new ItemDescriptor(entity, key, this.readString());
                break;
            default: {
                short[] values = new short[this.readCount()];
                for (int i = 0; i < values.length; ++i) {
                    values[i] = this.buffer.getShort();
                }
                attr = new ItemDescriptor(entity, key, values);
                break;
            }
        }
        attr.subtype = subtype;
        return attr;
    }

    /**
     * The clause list RecordReader2.readEffects reads: a count, then a terrain code per clause and
     * a level byte for a flagged one.
     */
    public final ClauseKey[] readLinks() {
        ClauseKey[] result = new ClauseKey[this.buffer.get()];
        for (int i = 0; i < result.length; ++i) {
            Terrain terrain = Terrain.fromCode(this.buffer.get());
            result[i] = terrain.flagged ? ClauseKey.find(terrain, this.buffer.get()) : ClauseKey.findStatic(terrain);
        }
        return result;
    }

    /**
     * A creature's full record in the layout RecordReader2.readItemDefinition reads (keys, rarity,
     * species, names, moves, stats, flags and the allowed states), with this packet's counts;
     * outerFlag false reads one more int before the evolution byte.
     */
    public final PetStats readCreature(boolean outerFlag) {
        final PetStats item = new PetStats(this.readTimeSpan());
        if (this.readCount() == 1) {
            item.originalTrainer = this.readTimeSpan();
        }
        byte rarityCode = this.buffer.get();
        Tier2 rarity = (Tier2)Tier2.BY_CODE.get(rarityCode);
        EnumChecks.requireKnown(rarity, Tier2.class, rarityCode);
        TimeSpan currentOwner = this.readTimeSpan();
        this.readTimeSpan();
        Flags ability = Flags.fromId(this.buffer.get());
        short levelCap = this.buffer.getShort();
        short speciesId = this.buffer.getShort();
        int seed = this.buffer.getInt();
        TimeSpan originalOwner = this.readTimeSpan();
        String name = this.readString();
        String nickname = this.readString();
        byte pokerus = this.buffer.get();
        byte eggCycles = this.buffer.get();
        byte shinyValue = this.buffer.get();
        short hpLeft = this.buffer.getShort();
        short maxSpeed = this.buffer.getShort();
        int experience = this.buffer.getInt();
        byte ivBits = this.buffer.get();
        short friendship = this.buffer.getShort();
        short move0 = this.buffer.getShort();
        short move1 = this.buffer.getShort();
        short move2 = this.buffer.getShort();
        short move3 = this.buffer.getShort();
        byte pp0 = this.buffer.get();
        byte pp1 = this.buffer.get();
        byte pp2 = this.buffer.get();
        byte pp3 = this.buffer.get();
        short iv0 = this.buffer.getShort();
        short iv1 = this.buffer.getShort();
        short iv2 = this.buffer.getShort();
        short iv3 = this.buffer.getShort();
        short ev0 = (short)this.buffer.get();
        short ev1 = (short)this.buffer.get();
        short ev2 = (short)this.buffer.get();
        short ev3 = (short)this.buffer.get();
        short ev4 = (short)this.buffer.get();
        short ev5 = (short)this.buffer.get();
        byte hpStat = this.buffer.get();
        byte attackStat = this.buffer.get();
        byte defenseStat = this.buffer.get();
        byte spAttackStat = this.buffer.get();
        byte spDefenseStat = this.buffer.get();
        this.buffer.get();
        byte caughtBall = this.buffer.get();
        byte happiness = this.buffer.get();
        byte ballType = this.buffer.get();
        int lastMoveIndex = this.buffer.getInt();
        byte gender = this.buffer.get();
        byte formType = this.buffer.get();
        int packedStatBits = this.buffer.getInt();
        byte tier = this.buffer.get();
        long unlockFlags = this.buffer.getLong();
        short statusFlags = this.buffer.getShort();
        int creationTime = this.buffer.getInt();
        short modeFlags = this.buffer.getShort();
        if (!outerFlag) {
            this.buffer.getInt();
        }
        byte lastEvolutionCode = this.buffer.get();
        byte stateCode = this.buffer.get();
        item.rarity = rarity;
        item.currentOwner = currentOwner;
        item.ability = ability;
        item.levelCap = levelCap;
        item.speciesId = speciesId;
        item.seed = seed;
        item.originalOwner = originalOwner;
        item.name = name;
        item.nickname = nickname;
        item.pokerus = pokerus;
        item.eggCycles = eggCycles;
        item.shinyValue = shinyValue;
        item.hpLeft = hpLeft;
        item.maxSpeed = maxSpeed;
        item.experience = experience;
        item.ivBits = ivBits;
        item.friendship = friendship;
        item.moveIds[0] = move0;
        item.moveIds[1] = move1;
        item.moveIds[2] = move2;
        item.moveIds[3] = move3;
        item.movePp[0] = pp0;
        item.movePp[1] = pp1;
        item.movePp[2] = pp2;
        item.movePp[3] = pp3;
        item.ivs[0] = iv0;
        item.ivs[1] = iv1;
        item.ivs[2] = iv2;
        item.ivs[3] = iv3;
        item.evs[0] = (short)(ev0 & 0xff);
        item.evs[1] = (short)(ev1 & 0xff);
        item.evs[2] = (short)(ev2 & 0xff);
        item.evs[3] = (short)(ev3 & 0xff);
        item.evs[4] = (short)(ev4 & 0xff);
        item.evs[5] = (short)(ev5 & 0xff);
        item.hpStat = hpStat;
        item.attackStat = attackStat;
        item.defenseStat = defenseStat;
        item.spAttackStat = spAttackStat;
        item.spDefenseStat = spDefenseStat;
        item.caughtBall = caughtBall;
        item.happiness = happiness;
        item.ballType = ballType;
        item.lastMoveIndex = lastMoveIndex;
        item.gender = gender;
        item.formType = formType;
        item.packedStatBits = packedStatBits;
        item.unlockFlags = unlockFlags;
        item.statusFlags = statusFlags;
        item.creationTime = creationTime;
        item.modeFlags = modeFlags;
        if (tier == 2 && !item.isFlag2() && ability != null && !ability.lit) {
            item.tier = 0;
        }
        else {
            item.tier = tier;
        }
        item.lastEvolution = ((lastEvolutionCode < 0) ? null : PokemonType.fromId(lastEvolutionCode));
        item.state = ActionType.fromCode(stateCode);
        item.nature = LineupKind.fromIndex((byte)(int)((item.seed & 0xffffffffL) % 25L));
        byte stateCount = this.buffer.get();
        ActionType[] allowedStates = new ActionType[stateCount];
        for (int i = 0; i < stateCount; ++i) {
            allowedStates[i] = ActionType.fromCode(this.buffer.get());
        }
        item.allowedStates = allowedStates;
        return item;
    }

    /** A reader of RecordReader2's wire forms over this message's buffer, at its position. */
    private RecordReader2 records() {
        RecordReader2 records = new RecordReader2() {
        };
        records.reader = this.buffer;
        return records;
    }

    /** A player's appearance (descriptor, worn parts, name change, pets), in the form RecordReader2.readBattleUnit reads. */
    public final AppearanceSource readAppearance() {
        return this.records().readBattleUnit();
    }

    /** A placement tier, in the form RecordReader2.readPlacement reads. */
    public final Tier4 readPlacement() {
        return this.records().readPlacement();
    }

    /** A player's descriptor, in the form RecordReader2.readDescriptor reads. */
    public final UnitData readDescriptor(boolean extended) {
        return this.records().readDescriptor(extended);
    }

    /** A player's stats record, in the form RecordReader2.readCondition reads. */
    public final PlayerStats readPlayerStats() {
        return this.records().readCondition();
    }

    /** An episode's entry, in the form RecordReader2.readSkill reads. */
    public final EpisodeInfo readEpisodeInfo() {
        return this.records().readSkill();
    }

    /** The drop groups by owner, sorted, in the form RecordReader2.readDropGroups reads. */
    public final SortableEntry[] readSegments() {
        return this.records().readDropGroups();
    }

    /** A guild's status, in the form RecordReader2.readMetadata reads. */
    public final TimedStatus readGuildStatus() {
        return this.records().readMetadata();
    }

    /** A mail, in the form RecordReader2.readFileEntry reads (the flags say which parts it carries). */
    public final Attachment readAttachment(boolean sentList, boolean withBody) {
        return this.records().readFileEntry(sentList, withBody);
    }
}
