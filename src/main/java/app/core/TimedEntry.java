/*
 * Plain holder of a state, start and end instants, and a short code.
 */
package app.core;

import java.time.Instant;

public final class TimedEntry {

    public LineupKind state;
    public Instant startTime;
    public Instant endTime;
    public short code;
}
