/*
 * Encodes a BuildIdMappingKey into a StreamWriter as three named fields, arch, libraryName and
 * buildId, in that order; one shared INSTANCE and the static field descriptors serve every call.
 */
package app.core;

import java.io.IOException;

public final class NativeBuildInfoEncoder implements Settings2 {
    public static final NativeBuildInfoEncoder INSTANCE = new NativeBuildInfoEncoder();
    public static final FieldDescriptor ARCH_KEY = FieldDescriptor.of("arch");
    public static final FieldDescriptor LIBRARY_NAME_KEY = FieldDescriptor.of("libraryName");
    public static final FieldDescriptor BUILD_ID_KEY = FieldDescriptor.of("buildId");

    @Override
    public final void accept(Object nativeBuildInfo, Object sCE) throws IOException {
        // Both arguments are cast without checks, so other types throw ClassCastException before
        // anything is written.
        BuildIdMappingKey nativeBuildInfo2 = (BuildIdMappingKey) nativeBuildInfo;
        StreamWriter stream = (StreamWriter) sCE;
        stream.writeObject(ARCH_KEY, nativeBuildInfo2.arch);
        stream.writeObject(LIBRARY_NAME_KEY, nativeBuildInfo2.libraryName);
        stream.writeObject(BUILD_ID_KEY, nativeBuildInfo2.buildId);
    }
}
