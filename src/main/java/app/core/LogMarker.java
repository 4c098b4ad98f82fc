package app.core;

/**
 * The logger a queued log event was recorded for; events keep it so they can be replayed to it.
 */
public class LogMarker {
}
