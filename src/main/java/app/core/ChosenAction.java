package app.core;

/**
 * What a player chose for one of its battle slots in a cooperative game, as the game state
 * records it until the turn is flushed: the player, the slot, the kind of action, the unit in
 * the slot and the action's value (a move, item or target id). Its text, shown beside the
 * partner's slot, is the value's number.
 */
public final class ChosenAction {
    public final Module player;
    public final byte slot;
    public final Kind2 kind;
    public final BattleUnit unit;
    public final short value;

    public ChosenAction(Module player, byte slot, Kind2 kind, BattleUnit unit, short value) {
        this.player = player;
        this.slot = slot;
        this.kind = kind;
        this.unit = unit;
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
