package app.core;

/**
 * The presets a record or an episode names: NONE, the preset for each tier (TYPE_n, read from the
 * tier's ordinal) and the numbered presets the setup screens list. code is the ordinal.
 */
public enum EpisodeRecord {
    NONE,
    TYPE_0,
    TYPE_1,
    TYPE_2,
    TYPE_3,
    TYPE_5,
    TYPE_6,
    TYPE_7,
    TYPE_8,
    TYPE_9,
    TYPE_10,
    TYPE_11,
    TYPE_12,
    TYPE_14,
    TYPE_15,
    FIRST,
    SECOND,
    THIRD,
    FOURTH,
    FIFTH,
    OPTION_1,
    OPTION_2,
    OPTION_3,
    OPTION_4;

    public static final EpisodeRecord[] VALUES = values();

    public final byte code;
    /** Text id of the preset's title; looked up by number. */
    public int titleId = -1;
    /** The preset this one belongs to, or itself. */
    public EpisodeRecord episode = this;
    /** The tier the preset is for: the side a duel under it is rated as. */
    public MonsterInfo kind = MonsterInfo.DEFAULT;
    /** The battle rule set a duel under the preset plays. */
    public ElementType range = ElementType.DEFAULT;
    /** Whether the preset fixes the whole duel form (time, rules, side, clauses); none here does. */
    public boolean custom;
    /** The rule type a duel under the preset plays; NONE leaves it to the player. */
    public TypeCode4 ruleType = TypeCode4.NONE;
    /** The variant a duel under the preset plays; NONE leaves it to the player. */
    public ParticleKind variant = ParticleKind.NONE;
    /** The handicap a duel under the preset plays; the setup form's own default. */
    public Tier8 handicap = Tier8.ADVANCED;
    /** The terrains the preset allows; empty leaves them to the player. */
    public Terrain[] terrains = new Terrain[0];

    EpisodeRecord() {
        this.code = (byte) ordinal();
    }

    /** The preset whose rules this one follows: the one it belongs to. */
    public EpisodeRecord resolve() {
        return this.episode;
    }

    /** Presets are constants that never change, so a copy is the preset itself. */
    public EpisodeRecord copy() {
        return this;
    }
}
