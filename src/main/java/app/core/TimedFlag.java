package app.core;

/**
 * Boolean flag with timestamp.
 */
public final class TimedFlag {
    /**
     * There is no constructor, so a new flag starts inactive with timestamp 0.
     */
    public boolean active;
    public long timestamp;
}
