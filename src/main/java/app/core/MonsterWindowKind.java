package app.core;

/**
 * The kinds of monster window the session keeps: the active party, the plain boxes, the waiting
 * list and the rest. id is the wire code (the ordinal) and index the same value; a window that is
 * not enabled is skipped when windows are refreshed together.
 */
public enum MonsterWindowKind {
    ACTIVE(true),
    PLAIN(true),
    WAIT(true),
    BACK_ITEM(false),
    SOURCE(false),
    LOOSE(false),
    OWNER(false),
    NONE_TYPE(false);

    public static final MonsterWindowKind[] VALUES = values();
    /** The windows shown in front: the party, the boxes and the waiting list. */
    public static final MonsterWindowKind[] FRONT_SET = {ACTIVE, PLAIN, WAIT};
    /** The windows shown on the left. */
    public static final MonsterWindowKind[] LEFT_SET = {BACK_ITEM, SOURCE, LOOSE, OWNER};

    public final byte id;
    public final int index;
    public final int typeIndex;
    public final boolean enabled;
    public final boolean visible;
    public final boolean hidden;

    MonsterWindowKind(boolean enabled) {
        this.id = (byte) ordinal();
        this.index = ordinal();
        this.typeIndex = ordinal();
        this.enabled = enabled;
        this.visible = enabled;
        this.hidden = !enabled;
    }

    /** The window kind with this wire code; a code out of range throws. */
    public static MonsterWindowKind fromId(byte id) {
        return VALUES[id];
    }
}
