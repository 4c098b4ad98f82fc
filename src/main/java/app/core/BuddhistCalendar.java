/*
 * Calendar that reuses the base calendar's arithmetic but reports years in the Buddhist era, with
 * the era field 0 pinned to 0.
 */
package app.core;

public final class BuddhistCalendar extends BaseCalendar {
    private static final long serialVersionUID = 2583005278132380631L;

    @Override
    public final int computeStart(final int year, final int month, final boolean useMonth) {
        return super.computeStart(year, month, useMonth);
    }

    @Override
    public final void computeFields(final int day) {
        super.computeFields(day);
        // Buddhist-era years run 543 ahead
        final int buddhistYear = 543 + this.fields[19];
        // Field 1 gets the shifted year, so 2024 in field 19 becomes 2567.
        this.setField(0, 0);
        this.setField(1, buddhistYear);
    }

    @Override
    public final int getLimit(final int field, final int type) {
        // Field 0 has one value only, so every limit for it is 0.
        if (field == 0) {
            return 0;
        }
        return super.getLimit(field, type);
    }

    @Override
    public final String getType() {
        return "buddhist";
    }

    @Override
    public final int computeYear() {
        // If field 19 was set after field 1, it is used directly, defaulting to 1970. Otherwise
        // field 1 is shifted back, and its default of 2513 maps to the same 1970.
        if (this.latestSetField(19, 1) == 19) {
            return this.fieldOrDefault(19, 1970);
        }
        return this.fieldOrDefault(1, 2513) - 543;
    }

    public BuddhistCalendar(final CalendarRules calendarRules) {
        super(calendarRules);
    }

    public BuddhistCalendar(final CalendarRules calendarRules, final Keys keys) {
        super(calendarRules, keys);
    }
}
