package app.core;

/**
 * The kinds of episode (special event battles) the server can switch on. code and id are the
 * wire code (the ordinal). The server sends, per kind, whether it is enabled and from when;
 * refreshAll then works out which kinds are active now. The rest of the fields are the kind's
 * settings, at their plain defaults until the data sets them.
 */
public enum EpisodeType {
    NONE,
    SPECIAL_1,
    SPECIAL_2,
    SPECIAL_3,
    SPECIAL_4,
    SPECIAL_5,
    SPECIAL_6,
    SPECIAL_7,
    SPECIAL_8,
    SPECIAL_9,
    SPECIAL_10,
    SPECIAL_11,
    SPECIAL_12,
    SPECIAL_13,
    SPECIAL_14,
    SPECIAL_15;

    public static final EpisodeType[] VALUES = values();
    public static final EpisodeType[] ALL = VALUES;

    public final byte code;
    public final byte id;
    public final byte typeId;
    public final int index;
    /** Text id of the kind's name; looked up by number. */
    public int label = -1;
    public boolean enabled;
    public long timestamp;
    public boolean active;
    public boolean available;
    public boolean featured;
    public boolean gated;
    /** The rules the episode's battles are signed up under; nothing fills them yet. */
    public final EpisodeRules config = new EpisodeRules();
    public boolean leveled;
    public byte requiredLevel;
    public byte roundLimit;
    public int variantId;
    public int baseId;
    /** Whether this kind is the alternate form of the kind sharing its baseId. */
    public boolean alternate;
    public EpisodeType owner;
    /** The clauses the kind's battles hold to. */
    public Terrain[] clauses = Terrain.EMPTY;

    EpisodeType() {
        this.code = (byte) ordinal();
        this.id = (byte) ordinal();
        this.typeId = (byte) ordinal();
        this.index = ordinal();
        this.variantId = ordinal();
        this.baseId = ordinal();
    }

    /** The kind with this code, or null for a code that names none. */
    public static EpisodeType fromId(byte code) {
        return code >= 0 && code < VALUES.length ? VALUES[code] : null;
    }

    public static EpisodeType fromCode(byte code) {
        return fromId(code);
    }

    /** A kind is active once it is enabled and its start time has come. */
    public static void refreshAll() {
        long now = System.currentTimeMillis();
        for (EpisodeType type : VALUES) {
            type.available = type.enabled;
            type.active = type.enabled && type.timestamp <= now;
        }
    }

    /**
     * The kind's name, looked up by its text id; with no text it shows as its number. An episode
     * is labelled with it (EpisodeInfo, the matchmaking stats list).
     */
    @Override
    public String toString() {
        return Strings2.get(this.label);
    }
}
