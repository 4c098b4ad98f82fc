/*
 * Immutable pairing of a long timestamp with a Payload, both fixed at construction.
 */
package app.core;

public final class TimedEntry2 {
    public final long timestamp;
    public final Payload value;

    public TimedEntry2(final long timestamp, final Payload value) {
        this.timestamp = timestamp;
        this.value = value;
    }
}
