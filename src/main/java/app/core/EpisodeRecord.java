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
    /** The tier the preset is for. */
    public MonsterInfo kind = MonsterInfo.DEFAULT;

    EpisodeRecord() {
        this.code = (byte) ordinal();
    }
}
