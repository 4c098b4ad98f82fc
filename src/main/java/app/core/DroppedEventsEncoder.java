/*
 * Encodes a timed entry into a stream writer as two described fields: the entry's timestamp under
 * the eventsDroppedCount descriptor and its value under the reason descriptor. Both descriptors
 * are built once in the static initializer, each from fresh default properties with its own tag, 1
 * and 3.
 */
package app.core;

import java.io.IOException;

public final class DroppedEventsEncoder implements Settings2 {
    public static final DroppedEventsEncoder INSTANCE = new DroppedEventsEncoder();
    public static final FieldDescriptor DROPPED_COUNT;
    public static final FieldDescriptor REASON;

    static {
        FileStore builder = FieldDescriptor.builder("eventsDroppedCount");
        DialogBuilder countProperties = DialogBuilder.createDefault();
        // The tag is set before the snapshot is taken, so the snapshot carries tag 1.
        countProperties.tag = 1;
        builder.putTypeMapping(countProperties.snapshot());
        DROPPED_COUNT = builder.buildConfig();
        FileStore reasonBuilder = FieldDescriptor.builder("reason");
        DialogBuilder reasonProperties = DialogBuilder.createDefault();
        reasonProperties.tag = 3;
        reasonBuilder.putTypeMapping(reasonProperties.snapshot());
        REASON = reasonBuilder.buildConfig();
    }

    public DroppedEventsEncoder() {
    }

    @Override
    public final void accept(Object object, Object object2) throws IOException {
        TimedEntry2 timedEntry2 = (TimedEntry2)object;
        StreamWriter streamWriter = (StreamWriter)object2;
        streamWriter.writeLong(DROPPED_COUNT, timedEntry2.timestamp);
        streamWriter.writeObject(REASON, timedEntry2.value);
    }
}
