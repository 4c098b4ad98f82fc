/*
 * Encodes an exception record as five named fields in a fixed order: type, reason, frames, the
 * nested cause, and an int overflow count. The shared INSTANCE and the static field descriptors
 * hold no per-call state.
 */
package app.core;

import java.io.IOException;

public final class ErrorEncoder implements Settings2 {
    public static final ErrorEncoder INSTANCE = new ErrorEncoder();

    public static final FieldDescriptor TYPE = FieldDescriptor.of("type");
    public static final FieldDescriptor REASON = FieldDescriptor.of("reason");
    public static final FieldDescriptor FRAMES = FieldDescriptor.of("frames");
    public static final FieldDescriptor CAUSED_BY = FieldDescriptor.of("causedBy");
    public static final FieldDescriptor OVERFLOW_COUNT = FieldDescriptor.of("overflowCount");

    @Override
    public final void accept(final Object value, final Object writer) throws IOException {
        final ExceptionBase ex = (ExceptionBase)value;
        final StreamWriter writer2 = (StreamWriter)writer;
        // value must be an ExceptionInfo and writer a StreamWriter; any other type fails with a
        // ClassCastException before anything is written.
        final ExceptionInfo exInfo = (ExceptionInfo)ex;
        writer2.writeObject(ErrorEncoder.TYPE, exInfo.type);
        writer2.writeObject(ErrorEncoder.REASON, exInfo.reason);
        writer2.writeObject(ErrorEncoder.FRAMES, exInfo.frames);
        writer2.writeObject(ErrorEncoder.CAUSED_BY, exInfo.causedBy);
        writer2.writeInt(ErrorEncoder.OVERFLOW_COUNT, exInfo.overflowCount);
    }
}
