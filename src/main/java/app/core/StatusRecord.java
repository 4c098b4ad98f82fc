package app.core;

/**
 * The game server's message 49 (PacketRegistry, ObjectFactory6): a place of the player's side
 * awaits its action this turn. The code names no message for SlotSetter, the battle step that
 * marks a place as awaiting (made by nothing else), so this one, the battle's first unnamed
 * message after its start, is chosen for it; its body is SlotSetter's fields: the place and
 * whether it awaits (1).
 */
public final class StatusRecord extends Message2 {
    public byte slot;
    public boolean value;

    @Override
    public final void readFields() {
        this.slot = this.buffer.get();
        this.value = this.buffer.get() == 1;
    }

    @Override
    public final void apply() {
        // Ignored when no battle is on.
        TileGameState controller = AppState.activeController;
        if (controller != null) {
            controller.addAction(new SlotSetter(this.slot, this.value));
        }
    }
}
