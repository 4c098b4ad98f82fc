package app.core;

/**
 * A battle event the server sent (EventDataPacket), waiting in the battle's pending actions: its
 * kind, value and type, and for type 4 the item it names. The code shows nothing of what applying
 * it does, so applying it changes nothing.
 */
public final class BattleEventAction extends BattleAction {
    public final byte kind;
    public final short value;
    public final byte type;
    /** The item the event names; null unless type is 4. */
    public final ItemRef extra;

    public BattleEventAction(byte kind, short value, byte type, ItemRef extra) {
        this.kind = kind;
        this.value = value;
        this.type = type;
        this.extra = extra;
    }
}
