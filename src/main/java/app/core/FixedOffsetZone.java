package app.core;

/** A time zone with one fixed offset from UTC and no daylight saving. */
public class FixedOffsetZone extends CalendarRules {

    private static final long serialVersionUID = 1L;

    public final int offset;
    /** Set once the zone is shared and must no longer change. */
    public boolean isFixed;

    public FixedOffsetZone(int offsetMillis, String id) {
        this.offset = offsetMillis;
        this.id = id;
    }

    @Override
    public int getRawOffset() {
        return offset;
    }
}
