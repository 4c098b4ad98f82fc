/*
 * Reads a gzip-compressed, little-endian data pack and applies its records to static registries of
 * items, units, species, templates, effects, map chunks, blocks, colours, frame channels and event
 * windows. load() resolves the pack file and passes it to load(AssetKey). That method checks the
 * header version and then calls readRecord once per record on one shared ByteBuffer, so each
 * record starts exactly where the previous one ended. readRecord dispatches on a type byte; most
 * types carry a count of entries whose optional fields are gated by bit masks, and each branch
 * must consume exactly the bytes its entries hold. Changes go into the registries as they are
 * parsed, so a failure part way through leaves earlier records applied.
 */
package app.core;

import java.time.YearMonth;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;

public abstract class DataPackLoader {
    public static final Logger2 LOGGER = LoggerFactory.getLogger(DataPackLoader.class);

    /** Loads the game's data pack, data/data.pak among the program's own files (see load(AssetKey)). */
    public static boolean load() {
        // The renderer held by ServiceRegistry2 is cast to AndroidFileResolver to resolve the
        // path; if it is another kind of object the cast throws here, before load(AssetKey) can
        // return false.
        return load(((AndroidFileResolver) ServiceRegistry2.renderer).internalFile("data/data.pak"));
    }

    /**
     * Reads the pack in file: gzip around an 8-byte header, the int version, a byte record count
     * and the records. Returns true only when the version matches and every record parses. Any
     * exception while reading is logged and yields false, but records applied before it stay
     * applied.
     */
    public static boolean load(AssetKey file) {
        boolean success = false;

        try {
            // The whole pack is decompressed into memory before parsing; a read or gunzip failure
            // lands in the catch below.
            byte[] raw = ObjectUtils.gunzip(file.readBytes());
            // Every later getShort, getInt and getFloat relies on this little-endian order.
            ByteBuffer buf = ByteBuffer.wrap(raw).order(ByteOrder.LITTLE_ENDIAN);
            // The 8 header bytes are never inspected; only the version that follows them is
            // checked.
            buf.position(buf.position() + 8); // skip header bytes
            int version = buf.getInt();

            // Only version 135 is accepted; any other value is logged and false is returned before
            // any registry is touched.
            if (135 != version) {
                LOGGER.error("Mismatched data.pak version. Expected 135 got {}", version);
            } else {
                // The count is one signed byte, and records have no separators, so each readRecord
                // call must leave the position on the next record's type byte.
                int recordCount = buf.get();

                for (int i = 0; i < recordCount; i++) {
                    readRecord(buf);
                }

                // Reached only when every record was read without throwing.
                success = true;
            }
        } catch (Exception e) {
            // Catches failures from any record, such as buffer underflow, unmapped codes or bad
            // dates; nothing already applied is rolled back.
            LOGGER.error("Error loading data package", e);
        }

        return success;
    }

    /**
     * Parses one record from its type byte: a type code, an int byte size, then a body whose
     * layout depends on the type. Known types read their bodies field by field and never consult
     * size, so the position after them is right only when the body matches the layout expected
     * here; only unknown types are skipped by size. Each branch writes into the shared registries
     * as it goes.
     */
    public static void readRecord(ByteBuffer buf) {
        int type = buf.get();
        int size = buf.getInt();

        int count;
        switch (type) {
            case 1:
                // Type 1: per item, a list of (short, byte) pairs that replaces the item's
                // modifiers.
                count = buf.getShort();

                for (int i = 0; i < count; i++) {
                    short itemId = buf.getShort();
                    // The mask keeps counts 128 to 255 positive, e.g. byte 0xC8 gives 200 pairs
                    // rather than -56.
                    int keyCount = buf.get() & 255; // unsigned byte
                    ArrayList<ShortBytePair> keys = new ArrayList<>();

                    for (int j = 0; j < keyCount; j++) {
                        short shortVal = buf.getShort();
                        byte byteVal = buf.get();
                        // ShortBytePair takes the byte first and the short second, the reverse of
                        // their order in the stream.
                        keys.add(new ShortBytePair(byteVal, shortVal));
                    }

                    // The pairs are read before the lookup, so the position advances even when the
                    // code matches no item; such entries are dropped.
                    Unit3 item = ItemRegistry3.instance().findByCode(itemId);
                    if (item != null) {
                        item.modifiers = keys;
                    }
                }
                return;
            case 2:
                // Type 2: per item, one skill list for the slot named by the type byte.
                count = buf.getShort();

                for (int i = 0; i < count; i++) {
                    short itemId = buf.getShort();
                    byte skillType = buf.get();
                    // The slot is resolved for every entry, but its index is used only when the
                    // item exists.
                    FieldKey skillSlot = (FieldKey) FieldKey.lookup.get(skillType);

                    int skillCount = buf.getShort();
                    // Skills are gathered in a growable array that starts with room for 10.
                    short[] skills = new short[10];
                    int skillCapacity = 0;

                    for (int j = 0; j < skillCount; j++) {
                        short skillId = buf.getShort();
                        if (skillCapacity + 1 > skills.length) {
                            // Capacity doubles when full: the 11th skill grows the array from 10
                            // to max(20, 11) = 20 entries.
                            skills = Arrays.copyOf(skills, Math.max(skills.length << 1, skillCapacity + 1));
                        }
                        skills[skillCapacity++] = skillId;
                    }

                    Unit3 item = ItemRegistry3.instance().findByCode(itemId);
                    if (item != null) {
                        // Trimmed to the number of skills read, so a zero count stores an empty
                        // array.
                        skills = Arrays.copyOf(skills, skillCapacity);
                        // Only this slot's row of skillTable is replaced; other slots keep their
                        // lists.
                        item.skillTable[skillSlot.index] = skills;
                    }
                }
                return;
            case 3:
                // Type 3: per game item, an int mask whose set bits, tested in ascending order,
                // each add a block of fields. The helper is handed this same buffer object for the
                // attribute entries read under bit 0x20000.
                NoOpTask reader = new NoOpTask();
                reader.reader = buf;

                int itemCount = buf.getShort();

                // Items flagged 0x40 are collected here with their target code and full mask, and
                // are copied only after every item in the record has been read.
                ShortShortMap indexBounds = new ShortShortMap();
                ShortIntMap bits = new ShortIntMap();

                for (int i = 0; i < itemCount; i++) {
                    short itemCode = buf.getShort();
                    int bitMask = buf.getInt();

                    // getOrCreate means every listed code ends up with an item, even one that was
                    // absent before.
                    GameItem item = ItemRegistry2.INSTANCE.getOrCreate(itemCode);
                    if ((bitMask & 0x1) != 0) {
                        int maxHp = buf.getInt();
                        int capacity = buf.getInt();
                        // Both values are written together, and only when either differs from the
                        // current ones.
                        if (item.maxHp != maxHp || item.getCapacity() != capacity) {
                            // maxHp
                            item.maxHp = maxHp;
                            // capacity
                            item.capacityOverride = capacity;
                        }
                    }
                    if ((bitMask & 0x2) != 0) {
                        // A flag byte counts as true only when it is exactly 1; any other value
                        // gives false.
                        item.isVisible = buf.get() == 1;
                        item.hidden = buf.get() == 1;
                    }
                    if ((bitMask & 0x4) != 0) {
                        // An unknown class code leaves both class and rank unchanged.
                        Direction2 newClass = Direction2.fromCode(buf.get());
                        if (newClass != null) {
                            item.itemClass = newClass;
                            // Setting the class resets sortRank to the class default; bit 0x8,
                            // read next, can then override it.
                            item.sortRank = newClass.sortValue;
                        }
                    }
                    if ((bitMask & 0x8) != 0) {
                        item.sortRank = buf.getShort();
                    }
                    if ((bitMask & 0x10) != 0) {
                        byte modeValue = buf.get();
                        // Mode codes absent from LOOKUP fall back to CommandType.ZERO instead of
                        // failing.
                        item.defaultMode = CommandType.LOOKUP.containsKey(modeValue) ? (CommandType) CommandType.LOOKUP.get(modeValue) : CommandType.ZERO;

                        modeValue = buf.get();
                        item.altMode = CommandType.LOOKUP.containsKey(modeValue) ? (CommandType) CommandType.LOOKUP.get(modeValue) : CommandType.ZERO;
                    }
                    if ((bitMask & 0x20) != 0) {
                        // the code now points at another item
                        short newCode = buf.getShort();
                        ItemRegistry2 registry = ItemRegistry2.INSTANCE;
                        // From here lookups by the old code through byId yield the item for
                        // newCode, the old code leaves allItems, and extraData maps old to new.
                        // Fields flagged later in this same mask still go to the original item
                        // object.
                        registry.byId.put(itemCode, registry.getOrCreate(newCode));
                        registry.allItems.remove(Short.valueOf(itemCode));
                        registry.extraData.put(itemCode, newCode);
                    }
                    if ((bitMask & 0x40) != 0) {
                        // Keeps the code of the item to copy under this item's code, with the
                        // whole mask for the deferred copy below.
                        indexBounds.put(itemCode, buf.getShort());
                        bits.putValue(bitMask, itemCode);
                    }

                    if ((bitMask & 0x80) != 0) {
                        item.priceCode = buf.getShort();
                        item.isTimed = buf.get() == 1;
                        item.pad2 = buf.get();
                        item.pad1 = buf.get();
                    }

                    if ((bitMask & 0x100) != 0) {
                        item.order = buf.getShort();
                    }

                    if ((bitMask & 0x200) != 0) {
                        item.groupId = buf.getShort();
                    }

                    if ((bitMask & 0x400) != 0) {
                        item.battleItem = Callback5.fromId(buf.get());
                        item.battleSlot = buf.getShort();
                    }

                    if ((bitMask & 0x800) != 0) {
                        item.bonus = buf.getShort();
                        item.isLinked = buf.get() == 1;
                    }

                    if ((bitMask & 0x1000) != 0) {
                        ActionType pal = ActionType.fromCode(buf.get());
                        byte palCode = pal.code;

                        item.palette = pal;
                        // Name and description ids derive from the palette code, e.g. code 3 gives
                        // nameId 11003 and descId 11403.
                        item.nameId = palCode + 11000;
                        item.descId = palCode + 11400;
                    }

                    // Bits 0x2000, 0x4000, 0x8000, 0x40000 and 0x800000 carry no payload; they
                    // only set or clear a flag.
                    if ((bitMask & 0x2000) != 0) {
                        item.special = true;
                    }

                    if ((bitMask & 0x4000) != 0) {
                        item.isEvent = true;
                    }

                    if ((bitMask & 0x8000) != 0) {
                        item.isTradeable = false;
                    }

                    if ((bitMask & 0x10000) != 0) {
                        PokemonType newType = PokemonType.fromId(buf.get());
                        byte newIndex = buf.get();
                        item.sideType = newType;
                        item.pad6 = newIndex;
                    }

                    if ((bitMask & 0x20000) != 0) {
                        byte unitTypeCode = buf.get();
                        UnitType unitType = (UnitType) UnitType.lookup.get(unitTypeCode);
                        // The tier code must map to a known UnitType before its ordinal is used to
                        // pick the date layout.
                        EnumChecks.requireKnown(unitType, UnitType.class, unitTypeCode);

                        // The ordinal sets which date fields follow: 1 to 4 read a season byte and
                        // fall into 6, which reads a start year (short) and month (byte); 5 adds a
                        // trailing record-type byte; 7 reads both start and end; any other ordinal
                        // reads none.
                        switch (LevelOrdinals.ordinalMap[unitType.code]) {
                            default:
                                break;
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                item.linkedItem = Season.fromId(buf.get());
                                // falls through
                            case 6:
                                // YearMonth.of throws for a month outside 1 to 12, which ends the
                                // load in the catch.
                                item.startDate = YearMonth.of(buf.getShort(), buf.get());
                                break;
                            case 5:
                                item.linkedItem = Season.fromId(buf.get());
                                item.startDate = YearMonth.of(buf.getShort(), buf.get());
                                byte extraVal = buf.get();
                                item.extra = (RecordType) RecordType.BY_CODE.get(extraVal);
                                break;
                            case 7:
                                item.linkedItem = Season.fromId(buf.get());
                                item.startDate = YearMonth.of(buf.getShort(), buf.get());
                                item.endDate = YearMonth.of(buf.getShort(), buf.get());
                                break;
                        }
                        item.tier = unitType;

                        // Attribute groups follow for every tier, each an int code and a byte
                        // count of entries.
                        byte groupCount = buf.get();
                        PrioritizedEffects[] subItems = new PrioritizedEffects[groupCount];
                        for (int j = 0; j < groupCount; j++) {
                            int groupCode = buf.getInt();
                            byte subCount = buf.get();
                            ItemDescriptor[] subValues = new ItemDescriptor[subCount];
                            for (int k = 0; k < subCount; k++) {
                                subValues[k] = reader.readAttributeEntry();
                            }
                            subItems[j] = new PrioritizedEffects(groupCode, subValues);
                        }
                        // An empty group list leaves any earlier subItems in place.
                        if (groupCount > 0) {
                            item.subItems = subItems;
                        }
                    }

                    if ((bitMask & 0x40000) != 0) {
                        item.locked = true;
                    }

                    if ((bitMask & 0x80000) != 0) {
                        short order = buf.getShort();
                        byte rarityCode = buf.get();
                        ByteCode rarity = (ByteCode) ByteCode.BY_CODE.get(rarityCode);
                        EnumChecks.requireKnown(rarity, ByteCode.class, rarityCode);
                        item.shopRank = order;
                        item.rarity = rarity;
                    }

                    if ((bitMask & 0x100000) != 0) {
                        item.stockCount = buf.get();
                    }

                    if ((bitMask & 0x200000) != 0) {
                        short newItemCount = buf.getShort();
                        Unit3[] newItems = new Unit3[newItemCount];
                        for (int j = 0; j < newItemCount; j++) {
                            // Codes with no matching unit leave null entries in bonusItems.
                            newItems[j] = ItemRegistry3.instance().findByCode(buf.getShort());
                        }
                        item.bonusItems = newItems;
                    }

                    if ((bitMask & 0x400000) != 0) {
                        item.sellPrice = buf.getInt();
                    }

                    if ((bitMask & 0x800000) != 0) {
                        item.isDefault = false;
                    }

                    if ((bitMask & 0x1000000) != 0) {
                        item.elementType = Season.fromId(buf.get());
                    }

                    if ((bitMask & 0x2000000) != 0) {
                        item.subType = buf.get();
                    }

                    if ((bitMask & 0x4000000) != 0) {
                        item.flags = buf.getShort();
                    }
                }

                // register copies of bounded items, carrying over the fields flagged for them
                for (short key : indexBounds.keys()) {
                    // Runs after the main loop, so each copy sees every field the record set on
                    // the items involved.
                    ItemRegistry2 registry = ItemRegistry2.INSTANCE;
                    // The source is the item under the bounded code, fetched before register adds
                    // the copy made with that code.
                    GameItem source = registry.getOrCreate(key);
                    // The copy starts from the item stored at bit 0x40 and is given the bounded
                    // code as its id.
                    GameItem boundedItem = registry.getOrCreate(indexBounds.getAt(key)).copyWithId(key);
                    registry.register(boundedItem);
                    // The saved mask decides which of the source's values override the copy, e.g.
                    // mask 0x43 carries visibility and hp/capacity but keeps the target's class
                    // and rank.
                    int bitVal = bits.getValue(key);
                    if ((bitVal & 0b10) != 0) {
                        boundedItem.isVisible = source.isShown();
                        boundedItem.hidden = source.hidden;
                    }
                    if ((bitVal & 0x1) != 0) {
                        boundedItem.maxHp = source.maxHp;
                        boundedItem.capacityOverride = source.getCapacity();
                    }
                    // Class is applied before rank, so when both bits are set the source's
                    // explicit rank wins, as in the main loop.
                    if ((bitVal & 0b100) != 0) {
                        boundedItem.itemClass = source.itemClass;
                        boundedItem.sortRank = boundedItem.itemClass.sortValue;
                    }
                    if ((bitVal & 0b1000) != 0) {
                        boundedItem.sortRank = source.sortRank;
                    }
                }
                break;
            case 4:
                NoOpTask2 reader2 = new NoOpTask2();
                reader2.reader = buf;
                // Type 4: per species, a category byte and a 16-bit mask of optional fields, then
                // a list of move groups that is always present.
                int speciesCount = buf.getShort();

                for (int i = 0; i < speciesCount; ++i) {
                    short speciesId = buf.getShort();
                    ButtonState growthRate = ButtonState.fromCode(buf.get());
                    int optionalFieldMask = buf.getShort();

                    // Unknown species are created with PokemonType.NONE and registered before any fields
                    // are applied.
                    PokemonSpecies speciesDef = ItemRegistry.getInstance().getById(speciesId);
                    if (speciesDef == null) {
                        speciesDef = new PokemonSpecies(speciesId, PokemonType.NONE);
                        ItemRegistry.getInstance().registry.put(speciesDef.id, speciesDef);
                    }
                    speciesDef.category = growthRate;

                    if ((optionalFieldMask & 1) != 0) {
                        speciesDef.accuracy = buf.get();
                    }

                    if ((optionalFieldMask & 2) != 0) {
                        speciesDef.evolutionCount = buf.getShort();
                    }

                    if ((optionalFieldMask & 4) != 0) {
                        speciesDef.femaleChanceBase = buf.get();
                    }

                    if ((optionalFieldMask & 8) != 0) {
                        speciesDef.type = PokemonType.fromId(buf.get());
                    }

                    if ((optionalFieldMask & 16) != 0) {
                        speciesDef.flags = buf.getInt();
                    }

                    if ((optionalFieldMask & 32) != 0) {
                        speciesDef.baseHp = buf.get();
                    }

                    if ((optionalFieldMask & 64) != 0) {
                        speciesDef.shape = buf.get();
                    }

                    // Unlike the other bits, 128 is applied on every entry, so an entry without it
                    // clears isLegendary.
                    speciesDef.isLegendary = (optionalFieldMask & 128) != 0;

                    if ((optionalFieldMask & 256) != 0) {
                        speciesDef.baseDefense = buf.get();
                    }

                    if ((optionalFieldMask & 0x200) != 0) {
                        // Bit 0x200 bundles two Callback5 lists, each prefixed by its byte count,
                        // with single bytes between and after them; all of them are assigned
                        // together once read.
                        byte learnsetACount = buf.get();
                        Callback5[] reqLevels = new Callback5[learnsetACount];

                        for (int learnsetByte = 0; learnsetByte < learnsetACount; ++learnsetByte) {
                            reqLevels[learnsetByte] = Callback5.fromId(buf.get());
                        }

                        byte eggCycles = buf.get();
                        byte learnsetBCount = buf.get();
                        Callback5[] reqLevelsB = new Callback5[learnsetBCount];

                        for (int learnsetByte = 0; learnsetByte < learnsetBCount; ++learnsetByte) {
                            reqLevelsB[learnsetByte] = Callback5.fromId(buf.get());
                        }

                        byte baseFriendship = buf.get();
                        boolean hasForms = buf.get() == 1;
                        byte formCount = buf.get();

                        speciesDef.userStats = reqLevels;
                        speciesDef.targetStats = reqLevelsB;
                        speciesDef.eggCycles = eggCycles;
                        speciesDef.happiness = baseFriendship;
                        speciesDef.hasForms = hasForms;
                        speciesDef.formIndex = formCount;
                    }

                    if ((optionalFieldMask & 1024) != 0) {
                        speciesDef.genderRatio = buf.get();
                    }

                    // Moves are not mask-gated; the list always replaces effects, so a zero count
                    // clears them.
                    byte moveCount = buf.get();
                    PrioritizedEffects[] moves = new PrioritizedEffects[moveCount];

                    for (int j = 0; j < moveCount; j++) {
                        int moveId = buf.getInt();
                        byte subCount = buf.get();
                        ItemDescriptor[] subValues = new ItemDescriptor[subCount];
                        for (int k = 0; k < subCount; k++) {
                            subValues[k] = reader2.readAttributeEntry();
                        }
                        moves[j] = new PrioritizedEffects(moveId, subValues);
                    }
                    speciesDef.effects = moves;
                }
                break;
            case 5:
                // Type 5: per id, a list of 12-byte entries gathered into a KeyedList and
                // registered by its tag.
                count = buf.getShort();

                for (int i = 0; i < count; i++) {
                    short itemId = buf.getShort();

                    KeyedList designTicket = new KeyedList(itemId);

                    int keyCount = buf.getShort();
                    for (int j = 0; j < keyCount; j++) {
                        byte keyId = buf.get();
                        // Two bytes after the key id are read and discarded.
                        buf.getShort();
                        byte frames = buf.get();
                        byte codecMode = buf.get();
                        CodecMode codec = (CodecMode) CodecMode.LOOKUP.get(codecMode);
                        byte unused = buf.get();
                        byte overscan = buf.get();
                        byte pack = buf.get();
                        short length = buf.getShort();
                        byte compressFlag = buf.get();
                        byte ignoreDuplicate = buf.get();

                        SortableEntry2 key = new SortableEntry2(keyId, frames, codec, unused, overscan, pack, length, compressFlag, ignoreDuplicate);
                        designTicket.items.add(key);
                    }

                    ServiceHolder2.instance.registry.put(designTicket.tag, designTicket);
                }
                return;
            case 6:
                // Type 6: per unit, a 16-bit flag mask. Payloads follow in the order the branches
                // test them, not in bit order: 0x1, 0x4, 0x8, 0x10, 0x20, 0x80, 0x100; bits 0x2,
                // 0x40 and 0x200 carry none.
                count = buf.getShort();

                for (int i = 0; i < count; i++) {
                    short id = buf.getShort();
                    short flags = buf.getShort();

                    Unit3 item = ItemRegistry3.instance().findByCode(id);
                    if (item == null) {
                        // A unit without a registry entry is still built, so its payload is
                        // consumed and applied.
                        item = new Unit3(id);
                    }

                    if ((flags & 0x1) != 0) {
                        // base type
                        byte baseCategory = buf.get();
                        TurnStage category = (TurnStage) TurnStage.lookup.get(baseCategory);

                        byte subCategory = buf.get();
                        TurnStage category0 = (TurnStage) TurnStage.lookup.get(subCategory);

                        item.baseCategory = category;
                        item.category = category0;
                    }

                    if ((flags & 0x2) != 0) {
                        // dead
                        item.dead = true;
                    }

                    if ((flags & 0x40) != 0) {
                        // locked
                        item.locked = true;
                    }

                    if ((flags & 0x4) != 0) {
                        // One short per Callback5 that is not battleOnly, in VALUES order; -1
                        // leaves that stat as it was.
                        for (final Callback5 callback5 : Callback5.VALUES) {
                            if (callback5.battleOnly) {
                                continue;
                            }

                            short stat = buf.getShort();
                            if (stat != -1) {
                                item.setStat(callback5, stat);
                            }
                        }
                    }

                    if ((flags & 0x8) != 0) {
                        // skills
                        for (int j = 0; j < 3; j++) {
                            // Exactly three skill shorts are read, filling slots 0 to 2.
                            short skillId = buf.getShort();

                            if (j >= 0 && j <= 2) {
                                item.slots[j] = skillId;
                            }
                        }
                    }

                    if ((flags & 0x10) != 0) {
                        // required keys mask
                        short reqKeysMask = buf.getShort();
                        item.keyMask = reqKeysMask;

                        // Called after keyMask is set, so whatever it derives from the mask sees
                        // the new value.
                        item.updateKeyBits();
                    }

                    if ((flags & 0x20) != 0) {
                        // cache/layers
                        byte cacheCount = buf.get();

                        // A count byte of 0x80 or more is negative, so new short[] throws and the
                        // load ends.
                        short[] cache = new short[cacheCount];

                        for (int j = 0; j < cacheCount; j++) {
                            cache[j] = buf.getShort();
                        }

                        item.cache = cache;
                    }

                    if ((flags & 0x80) != 0) {
                        // Read and discarded to keep the position aligned.
                        buf.getShort();
                    }

                    if ((flags & 0x100) != 0) {
                        // element type
                        byte typeOffset = buf.get();
                        Category4 elementType = (Category4) Category4.LOOKUP.get(typeOffset);
                        EnumChecks.requireKnown(elementType, Category4.class, typeOffset);
                        item.element = elementType;
                    }

                    if ((flags & 0x200) != 0) {
                        item.hidden = true;
                    }
                }
                break;
            case 7:
                // Type 7: per code, 15 bytes of level and stack data applied to every game item
                // that carries that code.
                count = buf.getShort();

                for (int i = 0; i < count; i++) {
                    short itemCode = buf.getShort();
                    int[] details = new int[5];
                    for (int j = 0; j < details.length; j++) {
                        // Signed bytes widen to int, so 0xFF is stored as -1.
                        details[j] = buf.get();
                    }
                    byte level = buf.get();
                    byte pad3 = buf.get();
                    short maxStack = buf.getShort();
                    byte pad4 = buf.get();
                    byte pad5 = buf.get();
                    short quantity = buf.getShort();

                    // items whose own code or positive base code matches
                    ItemRegistry2 registry = ItemRegistry2.INSTANCE;
                    ArrayList<GameItem> itemsMap = new ArrayList<>();
                    // Matches items by their own code, or by a positive previousId equal to it.
                    // A code with no match is consumed and dropped.
                    for (GameItem candidate : (Collection<GameItem>) registry.allItems.values()) {
                        if (candidate.itemId != itemCode) {
                            short baseCode = candidate.previousId;
                            if (baseCode <= 0 || baseCode != itemCode) {
                                continue;
                            }
                        }
                        itemsMap.add(candidate);
                    }
                    // All matched items receive the same details array object, so changing it
                    // through one item changes it for all of them.
                    for (GameItem target : itemsMap) {
                        target.details = details;
                        target.level = level;
                        target.pad3 = pad3;
                        target.maxStack = maxStack;
                        target.pad4 = pad4;
                        target.pad5 = pad5;
                        target.quantity = quantity;
                    }
                }
                break;
            case 8:
                // Type 8: per entry, a level template of 16 bytes keyed by its level byte, with
                // one int skipped.
                count = buf.getShort();
                for (int i = 0; i < count; i++) {
                    byte templateLevel = buf.get();
                    byte packed_op = buf.get();
                    int imgIndex = buf.getInt();
                    buf.getInt();
                    byte item_a = buf.get();
                    byte item_b = buf.get();

                    short flags = buf.getShort();

                    byte seasonCode = buf.get();
                    byte kindCode = buf.get();

                    InstanceHolder2 holder = InstanceHolder2.INSTANCE;
                    Season season = (Season) Season.lookup.get(seasonCode);
                    EnumChecks.requireKnown(season, Season.class, seasonCode);
                    // The kind code is only validated; it is not stored.
                    EnumChecks.requireKnown((LevelEntryKind) LevelEntryKind.lookup.get(kindCode), LevelEntryKind.class, kindCode);

                    LevelInfo stat = new LevelInfo();
                    // count and tier start at zero for every template built here.
                    stat.count = (byte) 0;
                    stat.tier = (byte) 0;
                    stat.level = templateLevel;
                    stat.flags = packed_op;
                    stat.numericValue = imgIndex;
                    stat.fallbackLevel = item_a;
                    stat.extra = item_b;
                    stat.width = flags;
                    stat.detail = season;

                    holder.registry.put(templateLevel, stat);
                }

                break;
            case 9:
                // Type 9: per avatar, an effect tag and a float value in 15-byte entries; the int
                // and two shorts around them are skipped.
                count = buf.getShort();

                for (int i = 0; i < count; i++) {
                    final short avatarId = buf.getShort();
                    final byte code = buf.get();
                    final Tag7 tag = (Tag7) Tag7.lookup.get(code);
                    buf.getInt();
                    buf.getShort();
                    final float value = buf.getFloat();
                    buf.getShort();

                    final EffectInfo info = new EffectInfo();
                    info.avatarId = avatarId;
                    info.tag = tag;
                    info.value = value;

                    InstanceHolder.INSTANCE.config.put(avatarId, info);
                }
                break;
            case 10:
                // Type 10: builds a dead unit for each code, with both categories STAGE_15, and
                // stores it under its unit id.
                count = buf.getShort();

                Unit3 item;
                for (int i = 0; i < count; i++) {
                    short itemCode = buf.getShort();

                    // Always a new object, never the registered one, so nothing from an earlier
                    // unit with this code carries over.
                    item = new Unit3(itemCode);
                    item.dead = true;
                    item.category = item.baseCategory = TurnStage.STAGE_15;

                    PokemonType itemType = PokemonType.fromId(buf.get());
                    PokemonType subType = PokemonType.fromId(buf.get());

                    item.rank = itemType;
                    item.baseRank = subType;

                    // Unlike type 6, reads one short for every Callback5, battleOnly ones
                    // included, and applies each value even when it is -1.
                    for (final Callback5 callback5 : Callback5.VALUES) {
                        item.setStat(callback5, buf.getShort());
                    }

                    for (int j = 0; j < 3; j++) {
                        short skillId = buf.getShort();

                        if (j >= 0 && j <= 2) {
                            item.slots[j] = skillId;
                        }
                    }

                    short upgrade = buf.getShort();
                    item.stance = upgrade;

                    ItemRegistry3.instance().byCode.put(item.unitId, item);
                }
                break;
            case 11:
                // Type 11: the count is a single byte, and each entry writes upgrade positions
                // into one slot of many units.
                count = buf.get();

                for (int i = 0; i < count; i++) {
                    byte itemCode = buf.get();

                    int upgradeCount = buf.getShort();

                    // j starts at 1, so the stored value is the 1-based position in the list: for
                    // slot 2 and units A then B, A.values[2] = 1 and B.values[2] = 2.
                    for (int j = 1; j < upgradeCount + 1; j++) {
                        short upgradeId = buf.getShort();

                        // Ids with no unit are consumed and skipped.
                        Unit3 item0 = ItemRegistry3.instance().findByCode(upgradeId);

                        if (item0 != null) {
                            short[] whatever = item0.values;

                            // out-of-range slots go to the last entry
                            if (itemCode < 0 || itemCode >= whatever.length) {
                                whatever[whatever.length - 1] = (short) j;
                            } else {
                                whatever[itemCode] = (short) j;
                            }
                        }
                    }
                }
                break;
            case 12:
                // Type 12: per chunk index x, a list of NPC placements stored in the app state.
                count = buf.getShort();

                for (int i = 0; i < count; i++) {
                    short x = buf.getShort();
                    short y = buf.getShort();
                    short w = buf.getShort();

                    // Signed count; zero or a negative value keeps the shared PathList.EMPTY
                    // array.
                    int npcCount = buf.get();

                    NpcPlacement[] new_npcs = PathList.EMPTY;

                    if (npcCount > 0) {
                        ArrayList<NpcPlacement> npcs = new ArrayList<>();

                        for (int j = 0; j < npcCount; j++) {
                            short id = buf.getShort();
                            short appearance = buf.getShort();

                            NpcPlacement npcContainer = new NpcPlacement();
                            npcContainer.id = id;
                            npcContainer.appearance = appearance;

                            npcs.add(npcContainer);
                        }
                        new_npcs = npcs.toArray(new NpcPlacement[0]);
                    }

                    PathList chunk = new PathList();
                    chunk.items = new_npcs;
                    // y and w go to count and capacity; they are not compared with the number of
                    // placements read.
                    chunk.count = y;
                    chunk.capacity = w;

                    AppHolder.INSTANCE.state.setItem(x, chunk);
                }
                break;

            case 13:
                int blockFlags = BlockFlags.NO_FLAGS;
                // Type 13: per short id, a block created with defaults if missing, then fields
                // gated by a byte mask.
                count = buf.getShort();
                for (int i = 0; i < count; i++) {
                    short id = buf.getShort();
                    RegistryRef block = (RegistryRef) Registry3.INSTANCE.byShortKey.get(id);

                    if (block == null) {
                        block = new RegistryRef();
                        block.keyId = 0;
                        block.cache = Callback5.DEFAULT;
                        block.payload = RegistryRef.EMPTY;
                        // Arrays.sort works in place, so this sorts the array that EMPTY
                        // refers to.
                        Arrays.sort(block.payload);
                        Registry3.INSTANCE.byShortKey.put(id, block);
                    }

                    // The mask byte sign-extends, but only its low four bits are tested.
                    int mask = buf.get();
                    if ((mask & 0x1) != 0) {
                        block.keyId = buf.get();
                    }
                    if ((mask & 0x2) != 0) {
                        byte code = buf.get();
                        Callback5 paletteType = (Callback5) Callback5.lookup.get(code);
                        EnumChecks.requireKnown(paletteType, Callback5.class, code);
                        block.cache = paletteType;
                    }
                    if ((mask & 0x4) != 0) {
                        // Bit 0x4 carries one byte that is read and discarded.
                        buf.get();
                    }
                    if ((mask & 0x8) != 0) {
                        byte reserved = buf.get();
                        // The new payload replaces the old one, including the shared EMPTY
                        // default.
                        byte[] objects = new byte[reserved];
                        for (int j = 0; j < reserved; j++) {
                            byte item0 = buf.get();
                            objects[j] = item0;
                        }
                        block.payload = objects;
                    }
                }
                break;
            case 14:
                int rgb = DefaultValueHolder.defaultValue;
                // Type 14: per colour code, an entry created if missing, then up to three
                // mask-gated bytes.
                count = buf.getShort();
                for (int i = 0; i < count; i++) {
                    byte colorCode = buf.get();
                    RgbTriple look = (RgbTriple) Registry3.INSTANCE.secondary.get(colorCode);
                    if (look == null) {
                        look = new RgbTriple();
                        // New entries keep their code in blueByte; no payload byte in this record
                        // writes blueByte.
                        look.blueByte = colorCode;
                        Registry3.INSTANCE.secondary.put(colorCode, look);
                    }
                    byte mask = buf.get();
                    if ((mask & 0x1) != 0) {
                        // red
                        look.redByte = buf.get();
                    }
                    if ((mask & 0x2) != 0) {
                        // green
                        look.greenByte = buf.get();
                    }
                    if ((mask & 0x4) != 0) {
                        // The 0x4 byte is read and discarded.
                        buf.get();
                    }
                }
                break;
            case 15:
                int frameFlags = FrameFlags.DEFAULT_FLAGS;
                // Type 15: per mode and unit, frame metadata created if missing and patched by a
                // byte mask.
                count = buf.getShort();
                for (int i = 0; i < count; i++) {
                    byte mode = buf.get();
                    short unit = buf.getShort();

                    // A mode's channel is made the first time it is named.
                    AnimTypeQueue channel = FrameCatalog.INSTANCE.channel(mode);

                    Cell metadata = (Cell) channel.entries.get(unit);
                    if (metadata == null) {
                        metadata = new SortedItemTable();
                        // The new table is enqueued before its fields are set; the writes below
                        // land on that same enqueued object.
                        channel.enqueue(unit, metadata, false);
                    }
                    byte mask = buf.get();

                    if ((mask & 0x1) != 0) {
                        metadata.level = buf.get();
                    }
                    if ((mask & 0x2) != 0) {
                        metadata.size = buf.get();
                    }
                    if ((mask & 0x4) != 0) {
                        metadata.flags = buf.get();
                    }
                }
                break;
            case 16:
                int activeEvent = BaseState.IDLE;
                // Type 16: per region byte, a start and end tick window keyed by its Season.
                count = buf.getShort();

                for (int i = 0; i < count; i++) {
                    byte regionCode = buf.get();
                    int startTick = buf.getInt();
                    int endTick = buf.getInt();

                    Season season = Season.fromId(regionCode);
                    TimeWindow window = new TimeWindow(season, startTick, endTick);
                    // Windows accumulate in handlersByKey, a HashMap, so a season named again
                    // replaces its previous window.
                    HandlerRegistry.INSTANCE.handlersByKey.put(season, window);
                }

                HandlerRegistry reg = HandlerRegistry.INSTANCE;
                HashMap windows = reg.handlersByKey;

                // the first active holiday event becomes the current mode
                if (!windows.isEmpty()) {
                    // Scans every stored window, not only this record's. HashMap order is
                    // unspecified, so when several of the three holidays are active at once, which
                    // one becomes current is not fixed.
                    for (TimeWindow mode0 : (Collection<TimeWindow>) windows.values()) {
                        if (mode0.isActive()) {
                            Season mode = mode0.owner;

                            // Only these three seasons can become the current mode; when none is
                            // active, currentMode is left unchanged.
                            if (mode == Season.HALLOWEEN || mode == Season.CNY || mode == Season.XMAS) {
                                reg.currentMode = mode;
                                break;
                            }
                        }
                    }
                }
                break;
            default:
                // Unknown types are skipped whole by their declared size, which keeps the
                // following records aligned.
                buf.position(buf.position() + size);
                break;
        }
    }
}
