/*
 * Writes a process record to a StreamWriter as four named fields: processName, pid, importance and
 * defaultProcess. The field descriptors are static constants, and INSTANCE is one shared encoder.
 */
package app.core;

import java.io.IOException;

public final class ProcessInfoEncoder implements Settings2 {
    public static final FieldDescriptor PROCESS_NAME_KEY = FieldDescriptor.of("processName");
    public static final FieldDescriptor PID_KEY = FieldDescriptor.of("pid");
    public static final FieldDescriptor IMPORTANCE_KEY = FieldDescriptor.of("importance");
    public static final FieldDescriptor DEFAULT_PROCESS_KEY = FieldDescriptor.of("defaultProcess");
    public static final ProcessInfoEncoder INSTANCE = new ProcessInfoEncoder();

    @Override
    public final void accept(Object processDetails, Object objectEncoderContext) throws IOException {
        // Both arguments are cast without checks, and the holder must also be a ProcessDetails2;
        // any other type throws ClassCastException before anything is written.
        ProcessInfoHolder processInfoHolder = (ProcessInfoHolder) processDetails;
        StreamWriter streamWriter = (StreamWriter) objectEncoderContext;
        ProcessDetails2 processInfo = (ProcessDetails2) processInfoHolder;
        streamWriter.writeObject(PROCESS_NAME_KEY, processInfo.processName);
        streamWriter.writeInt(PID_KEY, processInfo.pid);
        streamWriter.writeInt(IMPORTANCE_KEY, processInfo.importance);
        streamWriter.writeBoolean(DEFAULT_PROCESS_KEY, processInfo.defaultProcess);
    }
}
