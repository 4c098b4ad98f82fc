/*
 * Shared encoder that writes a LongPair to a StreamWriter as two long fields: startMs with tag 1
 * and endMs with tag 2. Both descriptors are built once in the static block, and accept writes
 * first, then second.
 */
package app.core;

import java.io.IOException;

public final class StartEndEncoder implements Settings2 {
    public static final StartEndEncoder instance = new StartEndEncoder();
    public static final FieldDescriptor startMsKey;
    public static final FieldDescriptor endMsKey;

    @Override
    public final void accept(Object obj, Object obj2) throws IOException {
        // Any other argument types fail with ClassCastException before anything is written.
        LongPair pair = (LongPair) obj;
        StreamWriter writer = (StreamWriter) obj2;
        writer.writeLong(startMsKey, pair.first);
        writer.writeLong(endMsKey, pair.second);
    }

    static {
        FileStore startBuilder = FieldDescriptor.builder("startMs");
        DialogBuilder startTag = DialogBuilder.createDefault();
        startTag.tag = 1;
        startBuilder.putTypeMapping(startTag.snapshot());
        startMsKey = startBuilder.buildConfig();
        FileStore endBuilder = FieldDescriptor.builder("endMs");
        DialogBuilder endTag = DialogBuilder.createDefault();
        endTag.tag = 2;
        endBuilder.putTypeMapping(endTag.snapshot());
        endMsKey = endBuilder.buildConfig();
    }

}
