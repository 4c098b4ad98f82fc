package app.core;

/**
 * What a matchmaking stats view shows: the creature filter it is narrowed to (value, null for
 * none) and the creature ids viewed before, the last one being the back button's target.
 */
public final class StatsHistory {
    public Object value;
    public final ShortList list = new ShortList();
}
