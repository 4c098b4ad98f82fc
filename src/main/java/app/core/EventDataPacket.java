/*
 * Message carrying one battle event. readFields reads kind, value and type from the buffer. apply
 * queues them as a BattleEventAction on the active TileGameState, and drops the event when no
 * controller is active.
 */
package app.core;

public final class EventDataPacket extends Message2 {
    public byte type;
    public ItemRef extra;
    public byte kind;
    public short value;

    @Override
    public final void readFields() {
        this.kind = this.buffer.get();
        this.value = this.buffer.getShort();
        // Only type 4 carries an extra flag byte and a short, which are read into an ItemRef. For
        // any other type, extra is not assigned.
        if ((this.type = this.buffer.get()) == 4) {
            this.extra = new ItemRef(Flags.fromId(this.buffer.get()), this.buffer.getShort());
        }
    }

    @Override
    public final void apply() {
        final TileGameState controller = AppState.activeController;
        if (controller != null) {
            controller.pendingActions.add(new BattleEventAction(this.kind, this.value, this.type, this.extra));
        }
    }
}
