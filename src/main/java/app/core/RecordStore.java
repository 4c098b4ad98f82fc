/*
 * A message that decodes a batch of TimedRecord entries from its buffer and queues them on the
 * session's keyboard packet queue for the decoded key. readFields must run before apply. apply
 * hands the message to the active TileGameState as a ConsumerAction, or calls applyRecords
 * directly when there is none. applyRecords can clear the queue first, adds the records in order,
 * and can refresh the HUD.
 */
package app.core;

import java.time.Instant;

import java.nio.ByteBuffer;

public final class RecordStore extends Message2 {

    public static final int FORMAT_VERSION;
    public Code recordKey;

    public boolean clearFirst;

    public boolean syncAfter;

    public TimedRecord[] records;

    static {
        FORMAT_VERSION = 0;
    }

    @Override
    public final void readFields() {
        // The header is one key byte, then two flag bytes where only the value 1 counts as true,
        // then the record count.
        this.recordKey = Code.fromCode(this.buffer.get());
        this.clearFirst = this.readUnsignedByte() == 1;
        this.syncAfter = this.readUnsignedByte() == 1;
        this.records = new TimedRecord[this.readCount()];

        // Each record is read in a fixed order: two longs, an int, a short, four bytes, an int, a
        // long of epoch milliseconds, and a final byte. That is 39 bytes per record.
        for (int i = 0; i < this.records.length; ++i) {
            ByteBuffer buffer = this.buffer;
            Code recordKey = this.recordKey;
            TimeSpan defaultSpan = TimedRecord.MINUS_ONE;
            TimeSpan time = TimeSpan.of(buffer.getLong());
            TimeSpan state = TimeSpan.of(buffer.getLong());
            int groupId = buffer.getInt();
            short flags = buffer.getShort();
            int alignment = buffer.get();
            byte type = buffer.get();
            boolean enabled = buffer.get() == 1;
            boolean visible = buffer.get() == 1;
            int index = buffer.getInt();
            Instant timestamp = Instant.ofEpochMilli(buffer.getLong());
            boolean flagged = buffer.get() == 1;
            TimedRecord record = new TimedRecord(recordKey, time, groupId, flags, (byte) alignment, type, enabled, visible, index, timestamp);
            // state and flagged are not constructor arguments, so they are set after construction.
            record.state = state;
            record.flagged = flagged;

            this.records[i] = record;
        }
    }

    @Override
    public final void apply() {
        TileGameState activeController = AppState.activeController;
        if (activeController != null) {
            // When a controller is active, applying is deferred through its action list instead of
            // running now.
            activeController.addAction(new ConsumerAction(this, 0x02));
        } else {
            this.applyRecords();
        }

    }

    public final void applyRecords() {
        GameSession session = this.getSession();

        PacketQueue actionQueue = session.keyboard.queueFor(this.recordKey);
        if (this.clearFirst) {
            // Only the clear runs while holding the queue's monitor; the addRequest calls below
            // run outside this block.
            synchronized (actionQueue) {
                actionQueue.requests.clear();
            }
        }

        for (TimedRecord timedRecord : this.records) {
            actionQueue.addRequest(timedRecord);
        }

        if (this.syncAfter) {
            MainHud.instance.refreshHud();
        }
    }
}
