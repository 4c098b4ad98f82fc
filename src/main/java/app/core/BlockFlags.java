package app.core;

/** The flags of a data pack block entry (DataPackLoader section 13); none are set by default. */
public final class BlockFlags {
    public static final int NO_FLAGS = 0;

    private BlockFlags() {
    }
}
