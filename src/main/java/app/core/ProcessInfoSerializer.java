/*
 * Writes an AppExitInfo to a StreamWriter as nine fields in a fixed order: pid, process name,
 * reason code, importance, pss, rss, timestamp, trace file and the build-id mapping list. Each
 * field goes under its own FieldDescriptor. The shared instance and all descriptors are built once
 * when the class loads.
 */
package app.core;

import java.io.IOException;

public final class ProcessInfoSerializer implements Settings2 {

    public static final ProcessInfoSerializer instance = new ProcessInfoSerializer();

    public static final FieldDescriptor pidKey = FieldDescriptor.of("pid");
    public static final FieldDescriptor processNameKey = FieldDescriptor.of("processName");
    public static final FieldDescriptor reasonCodeKey = FieldDescriptor.of("reasonCode");
    public static final FieldDescriptor importanceKey = FieldDescriptor.of("importance");
    public static final FieldDescriptor pssKey = FieldDescriptor.of("pss");
    public static final FieldDescriptor rssKey = FieldDescriptor.of("rss");
    public static final FieldDescriptor timestampKey = FieldDescriptor.of("timestamp");
    public static final FieldDescriptor traceFileKey = FieldDescriptor.of("traceFile");
    /**
     * The key name is longer than the field name, so the list is stored as buildIdMappingForArch.
     */
    public static final FieldDescriptor buildIdMappingKey = FieldDescriptor.of("buildIdMappingForArch");

    @Override
    public final void accept(Object obj, Object target) throws IOException {
        StreamWriter writer = (StreamWriter) target;
        AbstractEntry processInfo = (AbstractEntry) obj;
        // obj must be an AppExitInfo. Any other AbstractEntry fails this cast with
        // ClassCastException before anything is written.
        AppExitInfo appExitInfo = (AppExitInfo) processInfo;
        int pidc = appExitInfo.pid;
        writer.writeInt(pidKey, pidc);
        String processNamec = appExitInfo.processName;
        // Strings and the list go through writeObject, while numeric fields use the typed writeInt
        // and writeLong.
        writer.writeObject(processNameKey, (Object) processNamec);
        int reasonCodec = appExitInfo.reasonCode;
        writer.writeInt(reasonCodeKey, reasonCodec);
        int importancec = appExitInfo.importance;
        writer.writeInt(importanceKey, importancec);
        long pssc = appExitInfo.pss;
        writer.writeLong(pssKey, pssc);
        long rssc = appExitInfo.rss;
        writer.writeLong(rssKey, rssc);
        long timestampc = appExitInfo.timestamp;
        writer.writeLong(timestampKey, timestampc);
        String traceFilec = appExitInfo.traceFile;
        writer.writeObject(traceFileKey, (Object) traceFilec);
        java.util.List buildIdMappingForArchc = appExitInfo.buildIdMappingForArch;
        // The list is passed as one object, and the writer decides how its elements are written.
        writer.writeObject(buildIdMappingKey, (Object) buildIdMappingForArchc);
    }
}
