package app.core;

/** The flags of a data pack frame entry (DataPackLoader section 15); none are set by default. */
public final class FrameFlags {
    public static final int DEFAULT_FLAGS = 0;

    private FrameFlags() {
    }
}
