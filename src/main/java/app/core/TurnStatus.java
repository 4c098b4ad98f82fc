package app.core;

/**
 * Where a player stands in choosing a battle turn: its phase (0 while it chooses, set again when
 * it reselects) and whether its choice has been confirmed.
 */
public final class TurnStatus {
    public byte phase;
    public boolean confirmed;
}
