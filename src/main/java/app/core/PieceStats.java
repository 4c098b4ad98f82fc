package app.core;

import java.util.EnumMap;

/**
 * One monster as it stands in a battle slot: its record (info) and the battle's own state of it,
 * its place (rank, tier), turn order (sequence), side (cardType), command and stat stages. The
 * slot swaps in a new one on reset, so units that hold the old one keep its values.
 */
public final class PieceStats {
    /** The monster's record; its hpLeft is the current HP and eggCycles the status bits. */
    public PetStats info;
    /** The species record for info's species. */
    public Unit3 job;
    /** The row the monster stands in. */
    public byte rank;
    /** The place within the row. */
    public byte tier;
    /** The turn order value. */
    public int sequence;
    public short bonus;
    /** The side the monster fights for; WILD for a wild one. */
    public CardType cardType = CardType.WILD;
    public short slot;
    /** The HP stored for the monster, put back into info when the battle resets it. */
    public short hp;
    /** The monster's max HP, as its record sends it (Session3.startRequest); its health bar fills against it. */
    public short maxHp;
    /** The HP stat value last looked up for the monster. */
    public short value;
    public int count;
    public boolean hidden;
    /** The stat stages raised or lowered in this battle. */
    public EnumMap<Callback5, Object> modifiers = new EnumMap<>(Callback5.class);
    public int stage;
    public Level2 level = Level2.LOW;
    public short index;
    /** The index values the piece has had, oldest first. */
    public final ShortList history = new ShortList();
    public short turnCounter;
    public int charges;
    public short attack;
    public short heldItemId;
    public short centerX;
    public byte selectedKind;
    public ExpState expState;
    public boolean hasSlots;
    /** The monster's battle role; NONE when it has none. */
    public Opcode command = Opcode.NONE;
    public String label;
    /** Set once the battle has shown this monster's faint, so it is reported only once. */
    public boolean deathHandled;

    public PieceStats() {
        this.info = new PetStats(TimeSpan.ZERO);
    }

    public PieceStats(int count) {
        this();
        this.count = count;
    }

    /** Whether the monster's record carries the star mark (status flag 4), as a unit's own override can. */
    public final boolean isStarred() {
        return this.info.isFlag4();
    }

    /** The name the battle shows for the monster: the label set in battle, else its nickname. */
    public final String getLabel() {
        return this.label != null && !this.label.isEmpty() ? this.label : this.info.nickname;
    }

    /** Takes the instance's record as the monster and its HP as the stored HP. */
    public final void loadFrom(PokemonInstance instance) {
        this.info = instance.stats;
        this.hp = instance.stats.getHpLeft();
    }

    /** Whether the monster's model hovers off the ground (SpeciesRules). */
    public final boolean isFloating() {
        return SpeciesRules.isBlocked(this.tier, this.info.speciesId);
    }

    /** Whether this monster's faint has already been shown. */
    public final boolean isDeathHandled() {
        return this.deathHandled;
    }

    /** True while the monster has HP left. */
    public final boolean isActive() {
        return !this.isFainted();
    }

    /** True once the monster has no HP left, or the slot holds none. */
    public final boolean isFainted() {
        return this.info == null || this.info.getHpLeft() <= 0;
    }

    /** The status bits of the monster's record. */
    public final byte statusFlags() {
        return this.info.eggCycles;
    }

    /** The one status the status bits show, as PetStats.getSafeStatValue picks it. */
    public final byte getStatusCode() {
        return PetStats.getSafeStatValue(this.statusFlags());
    }

    /** The monster's sprite frames, as the style sheet holds them for its form and colouring. */
    public final TextureCacheRegion[] getFrames() {
        return IconFactory.INSTANCE.selectTiles(this.info.getGender(), this.info.getStatBase(), false, this.info.hasFlagAlpha());
    }

    public final void setLevel(Level2 level) {
        this.level = level;
    }

    /** The species record of the monster. */
    public final Unit3 getUnitData() {
        return this.job;
    }
}
