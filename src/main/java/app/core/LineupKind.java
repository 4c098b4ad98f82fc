package app.core;

/**
 * A monster's nature: the 25 natures in code order. Code n raises stat n / 5 and lowers stat
 * n % 5 of ATTACK, DEFENSE, SPEED, SP_ATTACK and SP_DEFENSE by a tenth; when both are the same
 * stat the nature changes nothing, and first and second are NONE.
 */
public enum LineupKind {
    HARDY,
    LONELY,
    BRAVE,
    ADAMANT,
    NAUGHTY,
    BOLD,
    DOCILE,
    RELAXED,
    IMPISH,
    LAX,
    TIMID,
    HASTY,
    SERIOUS,
    JOLLY,
    NAIVE,
    MODEST,
    MILD,
    QUIET,
    BASHFUL,
    RASH,
    CALM,
    GENTLE,
    SASSY,
    CAREFUL,
    QUIRKY;

    public static final LineupKind[] VALUES = values();
    public static final LineupKind[] ALL = VALUES;
    public static final LineupKind DEFAULT = HARDY;

    public final byte code;
    public final byte id;
    public final byte index;
    /** The stat raised, or NONE. */
    public final Callback5 first;
    /** The stat lowered, or NONE. */
    public final Callback5 second;
    /**
     * The flavor the nature dislikes, as an item's flavor code: the code of the stat lowered
     * (0 ATTACK to 4 SP_DEFENSE); -1 for a nature that changes nothing.
     */
    public final byte flavor;

    LineupKind() {
        int n = ordinal();
        this.code = (byte) n;
        this.id = (byte) n;
        this.index = (byte) n;
        boolean neutral = n / 5 == n % 5;
        this.first = neutral ? Callback5.NONE : statAt(n / 5);
        this.second = neutral ? Callback5.NONE : statAt(n % 5);
        this.flavor = (byte) (neutral ? -1 : n % 5);
    }

    /** The stats a nature can change, in nature code order. */
    private static Callback5 statAt(int index) {
        switch (index) {
            case 0:
                return Callback5.ATTACK;
            case 1:
                return Callback5.DEFENSE;
            case 2:
                return Callback5.SPEED;
            case 3:
                return Callback5.SP_ATTACK;
            default:
                return Callback5.SP_DEFENSE;
        }
    }

    /** The nature with this code; a code out of range throws. */
    public static LineupKind fromCode(byte code) {
        return VALUES[code];
    }

    public static LineupKind ofCode(byte code) { return fromCode(code); }
    /** The nature at this index, or null for an index that names none (item 1535's dialog with no nature picked). */
    public static LineupKind fromIndex(byte code) { return code < 0 || code >= VALUES.length ? null : VALUES[code]; }
    public static LineupKind forIndex(byte code) { return fromCode(code); }

    /** The nature's name as the chat commands take it. */
    public String getLabel() {
        return name();
    }

}
