package app.core;

/**
 * Base class holding a timestamp.
 */
public abstract class Timestamped {

    public long timestamp;

    /**
     * Initializes a timestamped event.
     *
     * @param msec the timestamp
     */
    public Timestamped(long msec) {
        // The timestamp is stored as given, with no range check.
        this.timestamp = msec;
    }
}
