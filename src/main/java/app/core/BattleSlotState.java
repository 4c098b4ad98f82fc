package app.core;

/**
 * The state of a battle slot as the server codes it: 1 active, 2 fainted, 3 reserved, any other
 * code empty.
 */
public enum BattleSlotState {
    EMPTY,
    ACTIVE,
    FAINTED,
    RESERVED
}
