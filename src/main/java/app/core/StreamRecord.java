/*
 * Reads an owner byte and a kind code from a message buffer and, when applied, queues a matching
 * action on the active game controller.
 */
package app.core;

public final class StreamRecord extends Message2 {
    public RecordKind kind;
    public NibblePair owner;

    @Override
    public final void readFields() {
        this.owner = NibblePair.fromByte(this.buffer.get());
        // The owner byte is read first, then the kind byte. Code 1 and any code outside 0 and 2 to
        // 5 map to OTHER.
        byte kindCode = this.buffer.get();
        this.kind = switch (kindCode) {
            case 0 -> RecordKind.ZERO;
            case 2 -> RecordKind.TWO;
            case 3 -> RecordKind.THREE;
            case 4 -> RecordKind.FOUR;
            case 5 -> RecordKind.FIVE;
            default -> RecordKind.OTHER;
        };
    }

    @Override
    public final void apply() {
        TileGameState controller = AppState.activeController;
        // With no active controller the record is dropped without effect.
        if (controller != null) {
            controller.pendingActions.add(new ActionTask21(this.owner, this.kind, 2));
        }
    }
}
