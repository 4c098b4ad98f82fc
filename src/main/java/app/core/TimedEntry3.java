/*
 * An entry keyed by a short code, stamped with its creation instant, carrying priority, rank and a
 * pinned flag; compareTo orders entries by the flag, then the instant.
 */
package app.core;

import java.time.Instant;

public final class TimedEntry3 implements Comparable {

    public final short code;
    public Instant created;
    public int priority;
    public int rank;
    public boolean pinned;

    public TimedEntry3(short code) {
        this.code = code;
        this.created = Instant.now();
    }

    // Pinned entries first, then the most recently created
    @Override
    public final int compareTo(Object obj) {
        TimedEntry3 other = (TimedEntry3) obj;
        if (pinned != other.pinned) {
            return pinned ? -1 : 1;
        }
        // Comparing other against this sorts later instants first, and equal instants compare as
        // 0.
        return other.created.compareTo(created);
    }


}
