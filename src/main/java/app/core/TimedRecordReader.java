/*
 * Reads a record list for one Code-keyed queue from a message buffer and applies it to the
 * session. readFields decodes the key, two flags, an optional width and height, and the records.
 * apply calls applyRecords directly, or, while a TileGameState is active, gives it a
 * ConsumerAction wrapping this message.
 */
package app.core;

import java.time.Instant;

import java.nio.ByteBuffer;

public final class TimedRecordReader extends Message2 {
    public static final int VERSION = 0;
    public boolean sizedFlag;
    public boolean refreshFlag;
    public Code key;
    public TimedEntry3[] records;
    public int width;
    public int height;

    public TimedRecordReader() {
    }

    @Override
    public final void readFields() {
        this.key = Code.fromCode(buffer.get());
        this.sizedFlag = buffer.get() == 1;
        this.refreshFlag = buffer.get() == 1;
        // The two ints are present only when sizedFlag is set, so the reads must keep this order.
        if (this.sizedFlag) {
            this.width = buffer.getInt();
            this.height = buffer.getInt();
        }
        int count = this.readCount();
        this.records = new TimedEntry3[count];
        for (int i = 0; i < this.records.length; i++) {
            final ByteBuffer buf = this.buffer;
            // Each record is a short passed to the constructor, two ints, an epoch-millisecond
            // long and a pinned byte, 19 bytes in all.
            TimedEntry3 record = new TimedEntry3(buf.getShort());
            record.rank = buf.getInt();
            record.priority = buf.getInt();
            record.created = Instant.ofEpochMilli(buf.getLong());
            record.pinned = buf.get() == 1;
            this.records[i] = record;
        }
    }

    @Override
    public final void apply() {
        TileGameState activity = AppState.activeController;

        if (activity != null) {
            activity.addAction(new ConsumerAction(this, 1));
        } else {
            applyRecords();
        }
    }

    public final void applyRecords() {
        GameSession session = getSession();
        PacketQueue queue = session.keyboard.queueFor(this.key);

        if (sizedFlag) {
            // A sized message replaces the queue's contents: its channels are cleared under the
            // queue's lock, and width and height become sequence and pendingCount.
            synchronized (queue) {
                queue.channels.clear();
            }
            queue.sequence = this.width;
            queue.pendingCount = this.height;
        }

        for (TimedEntry3 record : this.records) {
            queue.addChannel(record);
        }

        if (refreshFlag) {
            MainHud playerScreen = MainHud.instance;
            playerScreen.refreshHud();
        }
    }
}
