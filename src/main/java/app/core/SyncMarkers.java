package app.core;

/**
 * Markers the lock-free list operations return in place of a plain null.
 */
public final class SyncMarkers {
    /** A conditional add's proposal when the condition no longer holds: the add is refused. */
    public static final LiteralMatcher PROPOSAL_ACCEPTED = new LiteralMatcher("PROPOSAL_ACCEPTED", 0);

    private SyncMarkers() {
    }
}
