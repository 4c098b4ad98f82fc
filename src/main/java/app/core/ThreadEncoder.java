/*
 * Encodes a thread snapshot into a StreamWriter as three named fields, name, importance and
 * frames, using fixed field descriptors and one shared INSTANCE.
 */
package app.core;

import java.io.IOException;

public final class ThreadEncoder implements Settings2 {
    public static final FieldDescriptor NAME_KEY = FieldDescriptor.of("name");
    public static final FieldDescriptor IMPORTANCE_KEY = FieldDescriptor.of("importance");
    public static final FieldDescriptor FRAMES_KEY = FieldDescriptor.of("frames");

    public static final ThreadEncoder INSTANCE = new ThreadEncoder();

    @Override public final void accept(Object o, Object o2) throws IOException {
        var objectEncoderContext = (StreamWriter) o2;
        var threadSnapshotEncoder = (ComponentBase3) o;
        // The first argument must be a ThreadSnapshot and the second a StreamWriter, or the casts
        // throw ClassCastException.
        ThreadSnapshot threadSnapshot = (ThreadSnapshot) threadSnapshotEncoder;
        objectEncoderContext.writeObject(NAME_KEY, threadSnapshot.threadName);
        objectEncoderContext.writeInt(IMPORTANCE_KEY, threadSnapshot.importance);
        objectEncoderContext.writeObject(FRAMES_KEY, threadSnapshot.frames);
    }
}
