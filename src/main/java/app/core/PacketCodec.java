/*
 * Decodes unit, inventory and per-stat data from the inherited buffer. Fields are read in a fixed
 * order, so each method must consume exactly the bytes the sender wrote, or every later read is
 * misaligned. The snapshot readers fill a PetStats and wrap it in a PokemonInstance,
 * readProjectileSpawn builds a BattleUnit whose optional sections are chosen by a flag word, and
 * readAbilityTargets updates an existing Session3 slot in place. Growth and item-kind codes are
 * looked up by wire code and checked with EnumChecks.requireKnown before use.
 */
package app.core;

public abstract class PacketCodec extends Message2 {

    /* ---- unit factories ---- */

    public final PokemonInstance readUnitSnapshot() {
        PetStats stats = new PetStats(readTimeSpan());
        stats.speciesId = buffer.getShort();
        stats.formType = buffer.get();
        byte nat = buffer.get();
        LineupKind nt = stats.nature;
        // Only the low 8 bits of seed are replaced: seed 0x1234 with nat 0x56 becomes 0x1256. The
        // 0xFF mask stops sign extension, because a byte of -1 would otherwise OR in all ones and
        // wipe the upper bits.
        stats.seed = stats.seed & ~0xFF | nat & 0xFF;
        // generateNature receives the nature that was held before the seed changed, captured on
        // the line above.
        stats.generateNature(nt);
        stats.setStatusFlags(buffer.getShort());
        byte growthCode = buffer.get();
        Opcode gr = (Opcode) Opcode.BY_CODE.get(growthCode);
        EnumChecks.requireKnown(gr, Opcode.class, growthCode);
        stats.growthRate = gr;
        stats.shinyValue = buffer.get();
        Callback5 hp = Callback5.HP;
        // Two HP shorts follow in order: the first goes to setEv, the second to setEvWithCap.
        stats.setEv(hp, buffer.getShort());
        stats.setEvWithCap(hp, buffer.getShort());
        // Here maxSpeed is a single signed byte widened to short, so 0xFF gives -1, unlike
        // readUnitSnapshotSimple, which reads a full short.
        stats.maxSpeed = (short) buffer.get();
        PokemonInstance instance = new PokemonInstance(stats);
        // HP left is computed through the new instance's hooks, so the PokemonInstance must be
        // built before this call.
        stats.setHpLeft(instance.hooks.computeDefaultValue(hp));
        stats.ability = Flags.NONE_TYPE;
        return instance;
    }

    /**
     * Reads one battle unit for the given trainer and slot. In order it reads a status byte, a
     * fixed header, a flag word whose bits switch optional fields, a packed visibility int and a
     * block that depends on scope.
     */
    public final BattleUnit readProjectileSpawn(Module trainer,
                                                byte slot,
                                                TileKind scope) {
        byte statusCode = buffer.get();
        ColorMode empty = ColorMode.EMPTY;
        // Status codes map 1 to ACTIVE, 2 to FAINTED and 3 to RESERVED, and any other value to
        // EMPTY.
        ColorMode status = statusCode != 1 ? statusCode != 2 ? statusCode != 3 ? empty
                          : ColorMode.RESERVED : ColorMode.FAINTED : ColorMode.ACTIVE;
        // On EMPTY only the status byte has been consumed and null is returned, so the caller's
        // next read starts right after it.
        if(status == empty) return null;
        NibblePair position = NibblePair.of(trainer.slotType, slot);
        byte trainerSlot = buffer.get();
        byte unitSlot = buffer.get();
        // The owner is found by trainerSlot within trainer and its Session3 by unitSlot in that
        // owner's array; an out-of-range unitSlot throws ArrayIndexOutOfBoundsException.
        Module t2 = trainer.getSlotAt(trainerSlot);
        Session3 p2 = trainer.getSlotArray(t2)[unitSlot];
        short speciesId = buffer.getShort();
        byte formType = buffer.get();
        String teraChar = readString();
        short itemId = buffer.getShort();
        byte currentLevelPct = buffer.get();
        byte growthRate = buffer.get();
        // The extra int is present only for species 327; for any other species exp is 0 and
        // nothing is read.
        int exp = speciesId == 327 ? buffer.getInt() : 0;
        byte nature = buffer.get();
        CardType t1 = CardType.fromCode(buffer.get());
        BattleUnit ba = new BattleUnit(t2, p2, position);
        ba.initFromData(speciesId,
                formType, teraChar, itemId, currentLevelPct, growthRate,
                exp, nature, t1);
        // Low bits 1, 2, 4, 8 and 0x10 set shadow, targetable, hidden, poisoned and burning. Bit 8
        // also pulls in the health bonus short below, and higher bits select optional blocks read
        // in ascending bit order.
        int flags = buffer.getInt();
        boolean hasShadow = (flags & 1) != 0;
        ba.hasShadow = hasShadow;
        // An existing shadow model is dropped and the model list rebuilt only when the flag is
        // clear; a set flag never creates one here.
        if(ba.shadowModel != null && !hasShadow) {
            ba.shadowModel = null;
            ba.rebuildModelList();
        }
        ba.isHidden = (flags & 4) != 0;
        UnitController uc = ba.unitController;
        // The updateEffectFor calls are interleaved with the flag assignments, so moving one
        // changes which flags are already stored when it runs.
        uc.updateEffectFor(VolatileStatus.TAUNT);
        ba.isTargetable = (flags & 2) != 0;
        ba.isPoisoned = (flags & 8) != 0;
        uc.updateEffectFor(VolatileStatus.TORMENT);
        ba.isBurning = (flags & 0x10) != 0;
        uc.updateEffectFor(VolatileStatus.HEAL_BLOCK);
        ba.isInvisible = (flags & 0x200000) != 0;
        uc.updateEffectFor(VolatileStatus.LEECH_SEED);
        ba.isRooted = (flags & 0x100000) != 0;
        uc.updateEffectFor(VolatileStatus.INFATUATION);
        ba.isSilenced = (flags & 0x400000) != 0;
        uc.updateEffectFor(VolatileStatus.CONFUSE);
        ba.isAlly = (flags & 0x800000) != 0;
        uc.updateEffectFor(VolatileStatus.BERSERK);
        ba.setSelected((flags & 0x1000000) != 0);
        // Bit 0x400 adds three bytes, and each counts as true only when it is exactly 1.
        if((flags & 0x400) != 0) {
            ba.isReady = buffer.get() == 1;
            uc.updateEffectFor(VolatileStatus.INGRAIN);
            ba.isFinished = buffer.get() == 1;
            boolean bl = buffer.get() == 1;
            ba.setHighlighted(bl);
        }
        ba.isActive = (flags & 0x800) != 0;
        ba.isDefending = (flags & 0x1000) != 0;
        if((flags & 8) != 0)
            ba.healthBonus = buffer.getShort();
        if((flags & 0x20) != 0)
            ba.speedOverride = buffer.getShort();
        if((flags & 0x40) != 0)
            ba.rangeOverride = buffer.getShort();
        if((flags & 0x80) != 0) {
            short attack = buffer.getShort();
            short defense = buffer.getShort();
            ba.attackOverride = attack;
            ba.defenseOverride = defense;
        }
        if((flags & 0x100) != 0) {
            short[] abidAra = new short[4];
            for(int i = 0; i < 4; i++) {
                abidAra[i] = buffer.getShort();
            }
            ba.abilityIds = abidAra;
        }
        // This block holds the unit id, gender, an int only for id 327, four move/tier pairs and
        // an evolution short. A short then a byte follow, read in that order because Java
        // evaluates the applyUnitData arguments left to right.
        if((flags & 0x200) != 0) {
            short unitId = buffer.getShort();
            byte gender = buffer.get();
            int eventId = unitId == 327 ? buffer.getInt() : 0;
            short[] movAra = new short[4];
            byte[] tierAra = new byte[4];
            for(int i = 0; i < 4; i++) {
                movAra[i] = buffer.getShort();
                tierAra[i] = buffer.get();
            }
            short evolutionId = buffer.getShort();
            ba.applyUnitData(
                    unitId, gender, eventId, movAra, tierAra, buffer.getShort(), buffer.get());
            // If bit 0x4000 is also set, its block is read later and overwrites this
            // targetIdOverride.
            ba.targetIdOverride = evolutionId;
        }
        if((flags & 0x2000) != 0) {
            ba.targetKind = PokemonType.fromId(buffer.get());
            ba.targetKindOverride = PokemonType.fromId(buffer.get());
        }
        if((flags & 0x4000) != 0) {
            ba.targetIdOverride = buffer.getShort();
        }
        if((flags & 0x10000) != 0) {
            ba.cachedUnitId = buffer.getShort();
        }
        if((flags & 0x20000) != 0) {
            // Bit 0x20000 carries no payload and reads nothing.
            ba.hasHiddenTiles = true;
        }
        PieceStats state = ba.unitState;
        // Replaces the growth rate in the unit state's PetStats, using the same unknown-code check
        // as the snapshot readers.
        if((flags & 0x40000) != 0) {
            PetStats pet = state.info;
            byte growthCode = buffer.get();
            Opcode pr = (Opcode) Opcode.BY_CODE.get(growthCode);
            EnumChecks.requireKnown(pr, Opcode.class, growthCode);
            pet.growthRate = pr;
        }
        if((flags & 0x80000) != 0) {
            // Each of the four entries is a short id followed by a PP byte, passed to setAbility
            // as slot, PP, id.
            for(byte i = 0; i < 4; i++) {
                short ab = buffer.getShort();
                byte abPP = buffer.get();
                ba.setAbility(i, abPP, ab);
            }
        }
        if((flags & 0x8000) != 0) {
            // Bit 0x8000 only clears needsRefresh, and without it the field keeps its prior value.
            ba.needsRefresh = false;
        }
        // Split into one byte per stat. Callback5.VALUES needs at least as many entries as splitBytes
        // returns.
        int hiddenFlags = buffer.getInt();
        byte[] tileFlags = Callback5.splitBytes(hiddenFlags);
        for(int i = 0;i < tileFlags.length;i++) {
            Callback5 tile = Callback5.VALUES[i];
            ba.addTileVisibility(tileFlags[i], tile);
        }
        // Scope FOUR reads three counter bytes and a short amount. FOURTEEN reads action points
        // and may read a level byte, and any other scope reads nothing more.
        if(scope == TileKind.FOUR) {
            ba.unitCounters.first = buffer.get();
            ba.unitCounters.second = buffer.get();
            ba.unitCounters.third = buffer.get();
            ba.unitCounters.amount = buffer.getShort();
        }
        else if(scope == TileKind.FOURTEEN) {
            ba.actionPoints = buffer.get();
            ScreenBase gs = AppState.gameLoop.screen;
            if(gs != null) {
                // The panel refresh is posted only when a screen exists, and reading continues
                // either way.
                ServiceRegistry2.soundPool.post(new UnitPanelRefreshTask(ba, gs, 1));
            }
            // The level byte is present only when the growth rate is marked checked, so that rate
            // must already be final here, including any 0x40000 override above.
            if(state.info.growthRate.checked) {
                byte b = buffer.get();
                Level2 lvl;
                // 1 gives MEDIUM, 2 gives HIGH and any other value gives LOW.
                if(b == 1) {
                    lvl = Level2.MEDIUM;
                }
                else {
                    if(b == 2) {
                        lvl = Level2.HIGH;
                    }
                    else {
                        lvl = Level2.LOW;
                    }
                }
                state.setLevel(lvl);
            }
        }
        return ba;
    }

    /* ---- player summaries ---- */

    public final BattleSeries readItemList() {
        byte kindCode = buffer.get();
        ParticleKind ie = (ParticleKind) ParticleKind.byCode.get(kindCode);
        EnumChecks.requireKnown(ie, ParticleKind.class, kindCode);
        BattleSeries inv = new BattleSeries(ie);
        // The count is an unsigned byte, so 0 to 255 entries; 0 returns an empty series holding
        // only the kind.
        int count = readUnsignedByte();
        for(int i = 0; i < count; i++) {
            // Each entry is 10 bytes: the item id is recorded, and the following byte and two ints
            // are read and discarded to keep the buffer aligned.
            byte itemId = buffer.get();
            buffer.get();
            buffer.getInt();
            buffer.getInt();
            inv.record(itemId);
        }
        return inv;
    }

    /**
     * Reads the same header as readUnitSnapshot up to the HP pair, but reads maxSpeed as a full
     * short and then a tier, four move ids and an evolution type.
     */
    public final PokemonInstance readUnitSnapshotSimple() {
        PetStats stats = new PetStats(readTimeSpan());
        stats.speciesId = buffer.getShort();
        stats.formType = buffer.get();
        byte nat = buffer.get();
        LineupKind napt = stats.nature;
        stats.seed = stats.seed & ~0xFF | nat & 0xFF;
        stats.generateNature(napt);
        stats.setStatusFlags(buffer.getShort());
        byte growthCode = buffer.get();
        Opcode gr = (Opcode) Opcode.BY_CODE.get(growthCode);
        EnumChecks.requireKnown(gr, Opcode.class, growthCode);
        stats.growthRate = gr;
        stats.shinyValue = buffer.get();
        Callback5 hp = Callback5.HP;
        stats.setEv(hp, buffer.getShort());
        stats.setEvWithCap(hp, buffer.getShort());
        stats.maxSpeed = buffer.getShort();
        byte tier = buffer.get();
        // Tiers outside 0 to 2 fall back to 0; for example 5 or -1 both become 0.
        stats.tier = tier < 0 || tier > 2 ? (byte) 0 : tier;
        short[] ma = stats.moveIds;
        ma[0] = buffer.getShort();
        ma[1] = buffer.getShort();
        ma[2] = buffer.getShort();
        ma[3] = buffer.getShort();
        PokemonType nextEvol = PokemonType.fromId(buffer.get());
        if(stats.lastEvolution != nextEvol) {
            stats.lastEvolution = nextEvol;
        }
        PokemonInstance p = new PokemonInstance(stats);
        stats.setHpLeft(p.hooks.computeDefaultValue(hp));
        stats.setIvBits((byte) 1, 0);
        stats.setIvBits((byte) 1, 1);
        stats.setIvBits((byte) 1, 2);
        stats.setIvBits((byte) 1, 3);
        stats.ability = Flags.NONE_TYPE;
        return p;
    }

    /* ---- text / battle commands ---- */

    public final void readAbilityTargets(Module trainer,
            Kind3 target, Callback5[] stats) {
        // Reads a slot's status into its Session3 and stops after these three bytes unless the
        // status is ACTIVE.
        byte trainerSlot = buffer.get();
        byte pokeSlot = buffer.get();
        byte transformed = buffer.get();
        ColorMode status = (transformed == 1) ? ColorMode.ACTIVE
                          : (transformed == 2) ? ColorMode.FAINTED
                          : (transformed == 3) ? ColorMode.RESERVED
                          : ColorMode.EMPTY;
        Session3 p = trainer.getSlotArray(
                trainer.getSlotAt(trainerSlot))[pokeSlot];
        p.status = status;
        // A fainted slot gets HP 0 on its current info, and this is stored even though the method
        // returns without reading more.
        if(status == ColorMode.FAINTED) {
            p.current.info.setHpLeft((short) 0);
        }
        if(status != ColorMode.ACTIVE)
            return;
        TimeSpan key = readTimeSpan();
        short speciesId = buffer.getShort();
        byte formType = buffer.get();
        String teraChar = readString();
        byte itemId = buffer.get();
        byte nature = buffer.get();
        // This int is present only for species 327, otherwise it is 0 and nothing is read.
        int gender = speciesId == 327 ? buffer.getInt() : 0;
        short atkBoost = buffer.getShort();
        short defBoost = buffer.getShort();
        short magTier = buffer.getShort();
        byte spdBoost = buffer.get();
        short atkTier = buffer.getShort();
        CardType type = CardType.fromCode(buffer.get());
        byte growthRate = buffer.get();
        short[] mal = null;
        short evolutionId = -1;
        // A marker of exactly 1 means an evolution id and four move ids follow; any other value
        // leaves mal null and evolutionId -1.
        byte ml = buffer.get();
        if(ml == 1) {
            evolutionId = buffer.getShort();
            mal = new short[4];
            for(int i = 0; i < 4; i++) {
                mal[i] = buffer.getShort();
            }
        }
        // startRequest takes the values in a different order from the read order, for example
        // atkTier before atkBoost and type before spdBoost, so both must be checked together when
        // changing either.
        p.startRequest(key, speciesId, formType, teraChar, itemId,
                nature, gender, atkTier, atkBoost, defBoost, magTier,
                type, spdBoost, growthRate);
        if(mal != null) {
            for(int i = 0; i < mal.length;i++) {
                p.current.info.moveIds[i] = mal[i];
            }
        }
        if(evolutionId != -1) {
            PieceStats cpi = p.current;
            Unit3 uis = cpi.job;
            int evolTier = -1;
            // Searches the job's slots for evolutionId and uses the matching index as the tier. A
            // match at index 1 gives tier 1, a match at 3 or later falls back to 0, and no match
            // leaves the tier unchanged.
            for(byte i = 0; i < uis.slots.length; i++) {
                if(uis.slots[i] == evolutionId) {
                    evolTier = i;
                    break;
                }
            }
            if(evolTier >= 0) {
                PetStats petStats = cpi.info;
                petStats.tier = evolTier < 0 || evolTier > 2
                                ? (byte) 0 : (byte) evolTier;
            }
            // Only a positive id marks the unit's ability slot as known (hasSlots).
            cpi.hasSlots = evolutionId > 0;
        }
        PieceStats cpi = p.current;
        // One entry is read per stat, in array order, and its layout depends on the case that
        // EnumOrdinalMap8 gives for target.code: case 1 reads one short, cases 2 and 3 read two.
        // With an empty stats array nothing is read and nothing is thrown.
        for(Callback5 stat : stats) {
            switch(EnumOrdinalMap8.ordinalMap[
            target.code]) {
                case 1 -> {
                    short delta = buffer.getShort();
                    cpi.modifiers.put(stat, new short[]{delta});
                }
                case 2, 3 -> {
                    short currentValue = buffer.getShort();
                    short nextValue = buffer.getShort();
                    cpi.modifiers.put(stat,
                            new short[]{currentValue, nextValue});
                }
                // Any other case throws before reading, and modifiers already stored for earlier
                // stats stay in place.
                default -> throw new UnsupportedOperationException("");
            }
        }
    }

}
