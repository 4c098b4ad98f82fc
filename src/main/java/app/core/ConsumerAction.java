/*
 * Carries one deferred effect for a battle screen, chosen by an integer kind fixed at
 * construction. Kind 0 shows its string as a notice on the screen. Kind 1 applies records from a
 * TimedRecordReader. Any other kind applies records from a RecordStore.
 */
package app.core;

public final class ConsumerAction extends BattleAction {

    /**
     * Always builds a kind-0 action, so execute shows this message as a notice.
     */
    public ConsumerAction(String message) {
        this.kind = 0;
        this.value = message;
    }

    @Override
    public final void execute(BattleScreen2 scene) {
        // The cast in each branch must match what the constructor stored; a value of the wrong
        // type throws ClassCastException here.
        switch (kind) {
            case 0:
                scene.showNotice((String) value);
                break;
            case 1:
                TimedRecordReader timedRecord2 = (TimedRecordReader) value;
                int version = TimedRecordReader.VERSION;
                timedRecord2.applyRecords();
                break;
            default:
                RecordStore timedRecord3 = (RecordStore) value;
                int formatVersion = RecordStore.FORMAT_VERSION;
                timedRecord3.applyRecords();
                break;
        }
    }

    /**
     * The caller's param becomes the kind, so it decides which cast execute applies to target:
     * kind 1 casts it to TimedRecordReader, and other non-zero kinds cast it to RecordStore.
     */
    public ConsumerAction(Message2 target, int param) {
        this.kind = param;
        this.value = target;
    }

    public final int kind;
    public final Object value;
}
