package app.core;

import java.io.IOException;

public final class NativeBuildInfoEncoder implements Settings2 {
    public static final NativeBuildInfoEncoder INSTANCE = new NativeBuildInfoEncoder();
    public static final EncoderField ARCH_KEY = EncoderField.of("arch");
    public static final EncoderField LIBRARY_NAME_KEY = EncoderField.of("libraryName");
    public static final EncoderField BUILD_ID_KEY = EncoderField.of("buildId");

    @Override
    public final void accept(Object nativeBuildInfo, Object sCE) throws IOException {
        BuildIdMappingKey nativeBuildInfo2 = (BuildIdMappingKey) nativeBuildInfo;
        StreamWriter stream = (StreamWriter) sCE;
        stream.writeObject(ARCH_KEY, nativeBuildInfo2.arch);
        stream.writeObject(LIBRARY_NAME_KEY, nativeBuildInfo2.libraryName);
        stream.writeObject(BUILD_ID_KEY, nativeBuildInfo2.buildId);
    }
}
