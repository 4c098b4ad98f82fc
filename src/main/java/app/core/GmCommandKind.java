package app.core;

/**
 * What a GM command answer (GmCommandResponse) carries: EngineConfig picks its handling by this
 * kind through ModeIndexMaps.kindMap.
 */
public enum GmCommandKind {
    /** A text line, shown as a notice. */
    TEXT,
    /** The command was refused for want of privileges. */
    NO_PRIVILEGES,
    /** A note was added to the inspected player's list. */
    NOTE_ADDED,
    /** A note was taken off the inspected player's list. */
    NOTE_REMOVED,
    /** An item inspection result, with its slot and the four byte blocks. */
    ITEM_RESULT,
    /** An item inspection result without slot, flags or the last two byte blocks. */
    ITEM_RESULT_SHORT,
    /** The actions the GM may take on the player, one button each. */
    PLAYER_ACTIONS;

    /** The constant's index: ModeIndexMaps.kindMap is indexed by it. */
    public final int kind = ordinal();

    public static final GmCommandKind[] VALUES = values();
}
