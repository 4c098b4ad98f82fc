package app.core;

/**
 * A count that runs from 0 up to its limit; elapsed equals limit once the wait is over.
 */
public final class TimerValue {

    public int elapsed;

    public int limit;
}
