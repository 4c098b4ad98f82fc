/*
 * Mutable record of one creature: identity, owners, moves with PP, stats and several packed bit
 * fields, plus helpers that read and update them within fixed caps. The six evs share a total cap
 * of 510, and five-bit effort values are packed into packedStatBits. Bits 0 and 3 of statusFlags
 * are tied to the state field by setStateFlag and setStatusFlags, which swap NONE and WILD as
 * those bits are set or cleared. allowedStates grows only through addAllowedState, which can also
 * set the current state.
 */
package app.core;

import java.util.Arrays;

public final class PetStats implements Cloneable {
    public String name;
    /**
     * Four move slots; movePp holds the PP for the same slot index.
     */
    public final short[] moveIds;
    public final byte[] movePp;
    public byte ballType;
    public Flags ability;
    public byte happiness;
    public byte gender;
    public Tier2 rarity = Tier2.TIER_3;
    public byte formType;
    public byte tier;
    public PokemonType lastEvolution;
    public short speciesId;
    public int seed;
    public byte shinyValue;
    public int experience;
    /**
     * Four two-bit multipliers, with field n at bits n*2, read by boostByNature.
     */
    public byte ivBits;
    /**
     * Bits 0x1 and 0x8 form the alpha test in hasFlagAlpha and are tied to state. Other single
     * bits are read by the isFlag methods, by allowsAccess (0x400) and by isEvolutionCandidate
     * (0x100).
     */
    public short statusFlags;
    /**
     * Six entries; when set through setEvWithCap each is at most 252 and together they are at most
     * 510.
     */
    public final short[] evs;
    public final short[] ivs;
    public LineupKind nature;
    public TimeSpan originalOwner;
    public TimeSpan originalTrainer;
    public TimeSpan currentTrainer;
    public String nickname;
    public short friendship;
    public short maxSpeed;
    public byte eggCycles;
    public short hpLeft;
    public ActionType state;
    public ActionType[] allowedStates;
    public int packedStatBits;
    public short levelCap;
    public TimeSpan currentOwner;
    public Opcode growthRate;
    /**
     * -1 means no override, and effectiveSpeed then falls back to maxSpeed.
     */
    public short speedOverride;
    public long unlockFlags;
    public int lastMoveIndex;
    public short modeFlags;
    public byte caughtBall;
    public byte pokerus;
    public byte hpStat;
    public byte attackStat;
    public byte defenseStat;
    public byte spAttackStat;
    public byte spDefenseStat;
    /** The item the creature holds; 0 for none. */
    public short heldItem;

    /** The creature's own bonus, and whether it has the full or the high bonus, as the bonus label adds them; nothing sets them yet. */
    public int bonus;
    public boolean fullBonus;
    public boolean highBonus;

    public final int baseBonus() {
        return this.bonus;
    }

    public final boolean hasFullBonus() {
        return this.fullBonus;
    }

    public final boolean hasHighBonus() {
        return this.highBonus;
    }

    /**
     * Only currentTrainer comes from the argument. creationTime is the current time in whole
     * seconds since the epoch, truncated to int.
     */
    public PetStats(final TimeSpan trainer) {
        this.currentOwner = TimeSpan.ZERO;
        this.originalOwner = TimeSpan.ZERO;
        this.name = "";
        this.nickname = "";
        this.speedOverride = -1;
        this.moveIds = new short[4];
        this.movePp = new byte[4];
        this.evs = new short[6];
        this.lastMoveIndex = -1;
        this.gender = 3;
        this.ivs = new short[4];
        this.lastEvolution = null;
        this.state = ActionType.WILD;
        this.allowedStates = ActionType.EMPTY;
        this.nature = LineupKind.DEFAULT;
        this.growthRate = Opcode.NONE;
        this.originalTrainer = TimeSpan.ZERO;
        this.currentTrainer = trainer;
        this.creationTime = (int) (System.currentTimeMillis() / 1000L);
    }

    // Picks the first matching flag in priority order 8, 0x80, 16, 32, 64; otherwise 7 if any of the low three bits is set.
    public static byte getSafeStatValue(final byte b) {
        // The checks use b promoted to int with sign extension, so the 0xFFFFFF80 test matches
        // exactly the negative bytes. For example, 0x18 gives 8 because 0x8 is tested first, 0x41
        // gives 64, and 0x03 gives 7.
        byte b2 = 0;
        if (b == 0) {
            b2 = 0;
        } else if ((b | 0x8) == b) {
            b2 = 8;
        } else if ((b | 0xFFFFFF80) == b) {
            b2 = (byte) -128;
        } else if ((b | 0x10) == b) {
            b2 = 16;
        } else if ((b | 0x20) == b) {
            b2 = 32;
        } else if ((b | 0x40) == b) {
            b2 = 64;
        } else if ((b & 7) > 0) {
            b2 = 7;
        }
        return b2;
    }

    // Rewrites bits 8..15 of the seed so that the seed modulo 25 selects the requested nature.
    public final void generateNature(final LineupKind targetNature) {
        // Modulo 25, 256 is 6 and 2^31 is 23, and 21 is the inverse of 6 (6*21 = 126 = 1 mod 25).
        // So the new middle byte k = (target - low - 23*sign)*21 mod 25 makes the unsigned seed
        // equal the target mod 25. The low byte and the sign bit are kept, and bits 16..30 become
        // 0. Example: seed 100 with target 7 gives k = 22 and seed 5732, and 5732 mod 25 = 7.
        final int n = this.seed & 0xFF;
        final int n2 = this.seed & Integer.MIN_VALUE;
        final int n3 = (n2 != 0) ? 23 : 0;
        this.seed = ((((targetNature.index - n % 25 - n3) % 25 + 25) % 25 * 21 % 25 << 8 | n2) + n);
        // Masking with 0xFFFFFFFFL gives the unsigned remainder, so a seed whose sign bit is set
        // still maps into 0..24.
        this.nature = LineupKind.fromCode((byte) ((this.seed & 0xFFFFFFFFL) % 25L));
    }

    public final short getHeldItem() {
        return this.heldItem;
    }

    public final boolean hasHeldItem() {
        return this.heldItem > 0;
    }

    public final byte getTier() {
        return this.tier;
    }

    public final TimeSpan getOriginalOwner() {
        return this.originalOwner;
    }

    public final Flags getAbility() {
        return this.ability;
    }

    public final boolean hasFlagAlpha() {
        // True when bit 0 or bit 3 is set.
        return (this.statusFlags & 0x9) != 0x0;
    }

    public final byte getGender() {
        return this.gender;
    }

    public final void setEvWithCap(final Callback5 stat, final short n2) {
        if (stat.absent) {
            return;
        }
        // Example: if the other evs sum to 400, a request of 200 stores 110, which keeps the total
        // at 510. Absent stats are ignored.
        short n3 = (short) MathUtils.clampInt(n2, 0, 252);
        if (this.sumEvsExcept(stat.index) + n3 > 510) {
            n3 = (short) (510 - this.sumEvsExcept(stat.index));
        }
        if (this.evs[stat.index] != n3) {
            this.evs[stat.index] = n3;
        }
    }

    public final short getMoveId(final int n) {
        return this.moveIds[n];
    }

    public final boolean allowsAccess(final StateQuery query, final TimeSpan timeSpan) {
        boolean b = false;
        // stateMap turns the query's kind into a case. Case 3 allows anyone, case 2 requires the
        // original owner, and any other value also requires bit 0x400 to be clear.
        switch (SwitchMaps.stateMap[query.stateKind]) {
            case 3: {
                b = true;
                break;
            }
            case 2: {
                b = this.originalOwner.equals(timeSpan);
                break;
            }
            default: {
                b = this.originalOwner.equals(timeSpan) && (this.statusFlags & 0x400) == 0x0;
                break;
            }
        }
        return b;
    }

    public final boolean isFlag80() {
        return (this.statusFlags & 0x80) != 0x0;
    }

    public final boolean isFlag2() {
        return (this.statusFlags & 0x2) != 0x0;
    }

    public final short getIv(final int n) {
        return this.ivs[n];
    }

    public final short effectiveSpeed() {
        short maxSpeed;
        if (this.speedOverride != -1) {
            maxSpeed = this.speedOverride;
        } else {
            maxSpeed = this.maxSpeed;
        }
        return maxSpeed;
    }

    public final short getSpeedStat() {
        // Index -1 matches no slot, so the result is the total of all six evs.
        return (short) this.sumEvsExcept(-1);
    }

    public final short getEv(final Callback5 stat) {
        if (stat.absent) {
            return 0;
        }
        return (short) this.evs[stat.index];
    }

    public final int getCreationTime() {
        return this.creationTime;
    }

    public final TimeSpan getCurrentOwner() {
        return this.currentOwner;
    }

    public final LineupKind getNature() {
        return this.nature;
    }

    public final boolean isFlag8() {
        return (this.statusFlags & 0x8) != 0x0;
    }

    public final byte getBallType() {
        return this.ballType;
    }

    public final String getNameText() {
        return this.name;
    }

    public final boolean isFlag4() {
        return (this.statusFlags & 0x4) != 0x0;
    }

    public final boolean containsMove(final short n) {
        // A move id of 0 never matches. For move 165 with some PP left, the ordinary slot scan
        // below decides.
        if (n == 0) {
            return false;
        }
        // Move 165 counts as known while no move has PP left.
        if (n == 165) {
            boolean anyPp = false;
            for (int i = 0; i < this.movePp.length; ++i) {
                if (this.movePp[i] > 0) {
                    anyPp = true;
                    break;
                }
            }
            if (!anyPp) {
                return true;
            }
        }
        for (int j = 0; j < this.moveIds.length; ++j) {
            if (this.moveIds[j] == n) {
                return true;
            }
        }
        return false;
    }

    public final void setStateFlag(final boolean b) {
        // true sets bit 0 and forces NONE from any state. false clears bits 0 and 3 together (mask
        // 0xFFFFFFF6) and turns only a NONE state back into WILD.
        if (b) {
            this.statusFlags |= 0x1;
            this.state = ActionType.NONE;
        } else {
            this.statusFlags &= 0xFFFFFFF6;
            if (this.state != ActionType.NONE) {
                return;
            }
            this.state = ActionType.WILD;
        }
    }

    public final short getLevelCap() {
        return this.levelCap;
    }

    public final String getDisplayName() {
        if (this.name.equals("Unknown OT")) {
            return Strings2.get(2540);
        }
        if (this.name.contains("{STRING_")) {
            return Strings2.expandTokens(this.name);
        }
        return this.name;
    }

    public final void setIvBits(final byte b, final int n) {
        // Stores b, clamped to 0..100, as the PP of move slot n; an n outside 0..3 throws
        // ArrayIndexOutOfBoundsException.
        this.movePp[n] = (byte) MathUtils.clampInt(b, 0, 100);
    }

    public final boolean hasUnlock(final int n) {
        // Java masks a long shift count to six bits, so n = 64 tests bit 0 again.
        return (this.unlockFlags & 1L << n) != 0x0L;
    }

    public final Callback5 getDominantEffort() {
        // Returns the one stat whose effort is strictly highest; a tie at the top, or all efforts
        // at 0, yields null. Example: with efforts 5, 9, 9 the first loop picks the first 9, then
        // the second loop finds the other 9 and clears the pick.
        Callback5 callback5 = null;
        byte b = 0;
        for (final Callback5 callback6 : Callback5.VALUES) {
            final byte effortBits = this.getEffortBits(callback6);
            if (effortBits > b) {
                b = effortBits;
                callback5 = callback6;
            }
        }
        for (final Callback5 callback7 : Callback5.VALUES) {
            if (callback7 != callback5 && this.getEffortBits(callback7) == b) {
                callback5 = null;
            }
        }
        return callback5;
    }

    public final boolean hasSpeed() {
        return this.effectiveSpeed() > 0;
    }

    public final void setHpLeft(final short n) {
        short hpLeft;
        if (n <= 0) {
            hpLeft = 0;
        } else {
            hpLeft = n;
        }
        this.hpLeft = hpLeft;
    }

    public final short sumEvsExcept(final int n) {
        short n2 = 0;
        for (int i = 0; i < this.evs.length; ++i) {
            if (i != n) {
                n2 += this.evs[i];
            }
        }
        return n2;
    }

    // Each stat owns five bits of packedStatBits, starting at index * 5.
    public final byte getEffortBits(final Callback5 callback5) {
        if (callback5.absent) {
            return 0;
        }
        int packedStatBits = this.packedStatBits;
        // Example: index 2 reads bits 10..14. The 0x1F mask removes anything the arithmetic shift
        // carried down from higher bits.
        packedStatBits >>= callback5.index * 5;
        final byte b = (byte) (packedStatBits & 0x1F);
        return b;
    }

    public final void setStatusFlags(final short statusFlags) {
        // Keeps state in step with the alpha bits: set bits move WILD to NONE, cleared bits move
        // NONE back to WILD, and any other state is left alone.
        this.statusFlags = statusFlags;
        if (this.hasFlagAlpha() && this.state == ActionType.WILD) {
            this.state = ActionType.NONE;
        } else {
            if (this.hasFlagAlpha() || this.state != ActionType.NONE) {
                return;
            }
            this.state = ActionType.WILD;
        }
    }

    public final short getStatValue(final Callback5 statKind) {
        short n = 0;
        // kindMap cases 1..5 each pick a stored stat byte, and any other case gives 0. The & 0xFF
        // reads the byte as unsigned, so a stored -56 returns 200.
        switch (SwitchMaps.kindMap[statKind.kind]) {
            case 1: {
                n = this.hpStat;
                break;
            }
            case 2: {
                n = this.attackStat;
                break;
            }
            case 3: {
                n = this.defenseStat;
                break;
            }
            case 4: {
                n = this.spAttackStat;
                break;
            }
            case 5: {
                n = this.spDefenseStat;
                break;
            }
        }
        return (short) (n & 0xFF);
    }

    public final byte boostByNature(final byte b, final int n) {
        // A value of 1 passes through unchanged. Otherwise the result adds floor(b * 0.2 * m),
        // where m is the two-bit field n of ivBits, or 0 for n outside 0..3. Example: b = 50, n =
        // 1 and ivBits = 0b1000 give m = 2 and a result of 70. The sum is narrowed to byte, so 100
        // with m = 3 gives 160, which is stored as -96.
        if (b == 1) {
            return 1;
        }
        return (byte) (b + Math.floor(b * 0.2 * ((n >= 0 && n <= 3) ? ((byte) (this.ivBits >> n * 2 & 0x3)) : 0)));
    }

    public final Tier2 getRarity() {
        return this.rarity;
    }

    public final byte maxEffort() {
        // Starts at 0, so all-zero efforts return 0.
        byte b = 0;
        for (final Callback5 callback5 : Callback5.VALUES) {
            final byte effortBits = this.getEffortBits(callback5);
            if (effortBits > b) {
                b = effortBits;
            }
        }
        return b;
    }

    public final boolean hasState(final ActionType cardType) {
        // SECOND and WILD always count as held, NONE only while an alpha bit is set, and any other
        // state only if it appears in allowedStates.
        boolean b = true;
        if (cardType == ActionType.SECOND || cardType == ActionType.WILD) {
            return b;
        }
        if (cardType == ActionType.NONE) {
            return this.hasFlagAlpha();
        }
        final ActionType[] allowedStates = this.allowedStates;
        for (int length = allowedStates.length, i = 0; i < length; ++i) {
            if (allowedStates[i] == cardType) {
                return b;
            }
        }
        b = false;
        return b;
    }

    public final ActionType getState() {
        return this.state;
    }

    public final boolean isModeSet() {
        return (this.modeFlags & 0x1) != 0x0;
    }

    public final byte getMovePp(final int n) {
        return this.movePp[n];
    }

    public final short getFriendship() {
        return this.friendship;
    }

    public final void setEv(final Callback5 stat, int n) {
        // Writes the five-bit effort field, not the evs array. n is clamped to 0..31, and the mask
        // ~(31 << index*5) keeps every other field. Example: index 1 with n = 40 stores 31 in bits
        // 5..9.
        if (stat.absent) {
            return;
        }
        if (n > 31) {
            n = 31;
        }
        if (n < 0) {
            n = 0;
        }
        final int packedStatBits = this.packedStatBits;
        final int n2 = stat.index * 5;
        this.packedStatBits = (n << n2 | ~(31 << n2) & packedStatBits);
    }

    public final short getHpLeft() {
        return this.hpLeft;
    }

    public final short getStatBase() {
        short n;
        // With mode bit 0 set, the value comes from IconFactory.lastKey; otherwise it is derived
        // from the form and the species.
        if (this.isModeSet()) {
            n = IconFactory.lastKey;
        } else {
            n = IconFactory.normalizeStyleId(this.formType, this.speciesId);
        }
        return n;
    }

    public final boolean isFlag16() {
        return (this.statusFlags & 0x10) != 0x0;
    }

    public final boolean isEvolutionCandidate() {
        return this.speciesId == 492 && (this.statusFlags & 0x100) != 0x0;
    }

    public final byte getShinyValue() {
        return this.shinyValue;
    }

    public final void addAllowedState(final ActionType cardType) {
        // States that hasState already accepts, including SECOND and WILD, are never added. While
        // the creature is still WILD, a newly added special state also becomes its current state.
        if (this.hasState(cardType)) {
            return;
        }
        // Only the special looks are recorded. The array is replaced rather than grown, so earlier
        // references keep the old contents.
        if (cardType.isSpecial()) {
            final ActionType[] allowedStates = this.allowedStates;
            final ActionType[] allowedStates2 = Arrays.copyOf(allowedStates, allowedStates.length + 1);
            allowedStates2[allowedStates2.length - 1] = cardType;
            this.allowedStates = allowedStates2;
            if (this.state == ActionType.WILD) {
                this.state = cardType;
            }
        }
    }

    public final short sumEvs() {
        // Sums the five-bit effort fields, each 0..31, not the evs array.
        short n = 0;
        for (final Callback5 callback5 : Callback5.VALUES) {
            n += (short) this.getEffortBits(callback5);
        }
        return n;
    }

    public final short getSpeciesId() {
        return this.speciesId;
    }

    public final int getExperience() {
        return this.experience;
    }

    /** Whether the monster is in form 4 of its species. */
    public final boolean isSpeciesForm4() {
        return this.formType == 4;
    }

    public final boolean isSpecies492Form1() {
        boolean b = false;
        if (this.speciesId == 492 && this.formType == 1) {
            b = true;
        }
        return b;
    }

    /**
     * Seconds since the epoch, set once in the constructor.
     */
    public int creationTime;

}
