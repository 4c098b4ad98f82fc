/*
 * Computes a lunisolar calendar on top of CalendarBase. CelestialClock searches find new moons and
 * one reference day per year, and from these come month starts, month lengths, leap months and
 * field values. findNewMoon and getNewMoon shift local day counts to UTC with the offset of
 * timeZone before searching, and shift back afterwards, so every result depends on that zone.
 * Per-year results are memoised in two transient LongHashMaps. buildMonthInfo packs a date's month
 * index, ordinal month, month start and leap flags into a SaveContext that computeFields and
 * getMonthStartJulianDay both read. add and roll move between months through setMonthOffset.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectInputStream;

public class ChineseCalendar extends CalendarBase {
    /**
     * Copied from SaveContext.enabled by computeFields. It is true when buildMonthInfo counted 12
     * lunar months between the first new moons after the two bracketing reference days, and roll
     * then cycles through 13 months instead of 12.
     */
    public transient boolean leapMonth;
    /**
     * Maps a year to the getNewMoon day. It is transient, so readObject recreates it empty.
     */
    public transient LongHashMap newMoonCache = new LongHashMap();
    /**
     * Maps a year to the monthStartDay result, with the same transient handling as newMoonCache.
     */
    public transient LongHashMap monthStartCache = new LongHashMap();
    public CalendarRules timeZone;
    /**
     * Field limits indexed first by field and then by limit type, four values per filled row; for
     * example, field 5 (day of month) runs from 1 to 29 or 30.
     */
    public static final int[][] ranges;

    /**
     * The zone is stored before setTimeMillis, so the time is set with the zone already in place.
     */
    public ChineseCalendar(CalendarRules rules, Keys k, Storage tz) {
        super(rules, k);
        this.timeZone = tz;
        this.setTimeMillis(System.currentTimeMillis());
    }
    /**
     * timeZone is set to chinaZone first, and defaultReadObject then overwrites it with the
     * serialized field. The transient caches come back null, so they must be rebuilt here before
     * any lookup.
     */
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        this.timeZone = chinaZone;
        stream.defaultReadObject();
        this.newMoonCache = new LongHashMap();
        this.monthStartCache = new LongHashMap();
    }

    /**
     * Rounds the day difference to whole mean months of 29.530588853 days. For example, 0 and 354
     * give 11.99, which rounds to 12. A negative difference gives a negative count.
     */
    public static int lunarMonthsBetween(int start, int end) {
        return (int)Math.round((end - start) / 29.530588853D);
    }

    /**
     * Passes the stored leap flag (field 22) only when useLeap is set, and 0 otherwise.
     */
    @Override
    public final int computeStart(int year, int month, boolean useLeap) {
        return this.getMonthStartJulianDay(year, month, useLeap?this.fields[22]:0);
    }

    /**
     * When lastSetField reports field 2, returns that field or defaultValue. Otherwise
     * computeLeapMonth rebuilds field 2 from the ordinal month in field 23.
     */
    @Override
    public final int getLeapMonth(int defaultValue) {
        return this.lastSetField(STAMP_FIELD) == 2?this.fieldOrDefault(2, defaultValue):this.computeLeapMonth();
    }

    @Override
    public final boolean isLeapDaySupported() {
        return false;
    }

    /**
     * Recursive. It steps back one month at a time from newMoon2, each time searching backward
     * from 25 days before it, and returns true if any month start visited down to newMoon1 lacks a
     * major term. It returns false once newMoon2 falls below newMoon1. The guard rejects spans of
     * 50 or more months, which bounds the recursion depth.
     */
    public final boolean isLeapMonthBetween2(int newMoon1, int newMoon2) {
        if(lunarMonthsBetween(newMoon1, newMoon2) >= 50) {
            throw new IllegalArgumentException("isLeapMonthBetween(" + newMoon1 + ", " + newMoon2 + "): Invalid parameters");
        } else {
            return newMoon2 >= newMoon1 && (this.isLeapMonthBetween2(newMoon1, this.findNewMoon(newMoon2 - 25, false)) || this.isMonthWithoutMajorTerm(newMoon2));
        }
    }

    /**
     * Shifts days by −2440588 into the day count that findNewMoon takes, then reads the containing
     * month from buildMonthInfo. A month index of 10 or more while the Gregorian month is below 6
     * belongs to the lunar year that began in the previous Gregorian year. Both branches give the
     * same cycle base, because previousYear + 2637 equals gregorianYear + 2636.
     */
    @Override
    public final void computeFields(int days) {
        days -= 2440588;
        int gregorianYear = this.gregorianYear;
        int gregorianMonth = this.gregorianMonth;
        SaveContext info = this.buildMonthInfo(days, gregorianYear);
        int previousYear = gregorianYear - 1;
        int cycleYear = gregorianYear + 2636;
        int extendedYear;
        if(info.count >= 10 && gregorianMonth < 6) {
            extendedYear = previousYear;
        } else {
            cycleYear = gregorianYear + 2637;
            extendedYear = gregorianYear;
        }
        // info.index is the day the month starts, so that day itself becomes day 1.
        int dayOfMonth = days - info.index + 1;
        int[] remainder=new int[1];
        // Example: cycleYear 2661 gives divideWithRemainder(2660, 60) = 44 rem 20, so field 0 = 45
        // and field 1 = 21.
        int cycle =CalendarBase.divideWithRemainder(cycleYear - 1, 60,remainder);
        // The day-of-year count starts from this year's start, or from the previous year's start
        // when the date comes before it.
        int yearStart = this.monthStartDay(gregorianYear);
        if(days < yearStart) {
            yearStart = this.monthStartDay(previousYear);
        }

        this.leapMonth = info.enabled;
        // Field map: 19 is the extended year, 0 the cycle, 1 the year in the cycle, 2 the 0-based
        // month index, 23 the ordinal month, 5 the day of month, 22 the leap flag and 6 the day of
        // year.
        this.setField(19, extendedYear);
        this.setField(0, cycle + 1);
        this.setField(1, remainder[0] + 1);
        this.setField(2, info.count);
        this.setField(23, info.level);
        this.setField(5, dayOfMonth);
        this.setField(22, info.visible?1:0);
        this.setField(6, days - yearStart + 1);
    }

    /**
     * For field 5, gets the month start from a lenient scratch copy's fields 19, 2 and 22. That
     * start minus 2440587 gives the new-moon day count, and minus 2440562 gives 25 days later, so
     * the search lands on the following new moon. For example, new moons on days 100 and 130 give
     * 30.
     */
    @Override
    public final int getDaysInMonthField(int field) {
        int startdayofmonth;
        if(field == 5) {
            CalendarBase scratch = this.createScratch();
            scratch.lenient = true;
            scratch.computeField(field, false);
            startdayofmonth = this.getMonthStartJulianDay(scratch.getField(19), scratch.getField(2), scratch.getField(22));
            int nextDayofnextmonth = this.findNewMoon(startdayofmonth - 2440562, true);
            int startdayofnextmonth = startdayofmonth - 2440587;
            return nextDayofnextmonth - startdayofnextmonth;//daysInmonth
        } else {
            return super.getDaysInMonthField(field);
        }
    }

    /**
     * Same arithmetic as the field-5 branch of getDaysInMonthField, but taken from the given year
     * and month and the stored leap flag.
     */
    @Override
    public final int getMonthLength(int year, int month) {
        int monthStart = this.getMonthStartJulianDay(year, month, this.fields[22]);
        int nextNewMoon = this.findNewMoon(monthStart - 2440562, true);
        int startDay = monthStart - 2440587;
        return nextNewMoon - startDay;
    }

    /**
     * Returns the first day of the lunar year for a Gregorian year. It takes the second new moon
     * after getNewMoon(cursor − 1), or the third when the year spans 12 months and one of the
     * first two months lacks a major term.
     */
    public final int monthStartDay(int cursor) {
        LongHashMap cache = this.monthStartCache;
        long key = (long)cursor;
        long start = cache.get(key);
        // Long.MIN_VALUE marks a missing cache entry
        if(start == Long.MIN_VALUE) {
            int solsticeBefore = this.getNewMoon(cursor - 1);
            int solsticeAfter = this.getNewMoon(cursor);
            int firstMoon = this.findNewMoon(solsticeBefore + 1, true);
            int secondMoon = this.findNewMoon(firstMoon + 25, true);
            if(lunarMonthsBetween(firstMoon, this.findNewMoon(solsticeAfter + 1, false)) == 12 && (this.isMonthWithoutMajorTerm(firstMoon) || this.isMonthWithoutMajorTerm(secondMoon))) {
                // Skips one more month by searching forward from 25 days past secondMoon.
                secondMoon += 25;
                start = this.findNewMoon(secondMoon, true);
            } else {
                start = secondMoon;
            }

            this.monthStartCache.put(key, start);
        }
        return (int)start;
    }

    /**
     * Changes the month without changing the year. The month index becomes a 0-based position that
     * counts the leap month, the target position wraps modulo 12 or 13, and the date moves by the
     * difference. Example: in a 13-month year, position 11 with amount 3 gives 14 % 13 = 1, a move
     * of −10 months.
     */
    @Override
    public final void roll(int amount) {
        if(amount != 0) {
            int dayOfMonth = this.getField(5);
            // This is the day count of the current month's first day: field 20 minus 2440588, then
            // back dayOfMonth − 1 days.
            int monthStart = this.getField(20) - 2440588 - dayOfMonth + 1;
            int month = this.getField(2);
            // After a leap month, month indices lag their positions by one. The position is bumped
            // when this month is the leap month or a leap month came earlier; the earlier search
            // starts month − 0.5 mean months back.
            if(this.leapMonth && (this.getField(22) == 1 || this.isLeapMonthBetween2(this.findNewMoon(monthStart - (int)(((double)month - 0.5D) * 29.530588853D), true), monthStart))) {
                ++month;
            }

            int monthsInYear = this.leapMonth?13:12;
            int newMonth = (amount + month) % monthsInYear;
            // Java's % keeps the sign of the dividend, so a negative amount needs this lift into
            // range.
            if(newMonth < 0) {
                newMonth += monthsInYear;
            }

            if(newMonth != month) {
                this.setMonthOffset(monthStart, dayOfMonth, newMonth - month);
            }
        }

    }
    /**
     * Brackets days between this year's getNewMoon day and the previous or next year's, then
     * counts months from the first new moon after the earlier one. thisMoon is found by searching
     * backward from days + 1, so a new moon on days itself counts. The month is 1-based, lowered
     * by one past a leap month, wrapped into 1..12 and stored as month − 1. ordinalMonth counts
     * from the year's start day.
     */
    public final SaveContext buildMonthInfo(int days, int gregorianYear) {
        int solstice = this.getNewMoon(gregorianYear);
        int solsticeAfter;
        int solsticeBefore;
        if(days < solstice) {
            solsticeAfter = solstice;
            solsticeBefore = this.getNewMoon(gregorianYear - 1);
        } else {
            solsticeBefore = solstice;
            solsticeAfter = this.getNewMoon(gregorianYear + 1);
        }

        int firstMoon = this.findNewMoon(solsticeBefore + 1, true);
        int lastMoon = this.findNewMoon(solsticeAfter + 1, false);
        int thisMoon = this.findNewMoon(days + 1, false);
        boolean leapYear = lunarMonthsBetween(firstMoon, lastMoon) == 12;
        int month = lunarMonthsBetween(firstMoon, thisMoon);
        int yearStart = this.monthStartDay(gregorianYear);
        int start = yearStart;
        if(days < yearStart) {
            start = this.monthStartDay(gregorianYear - 1);
        }

        if(leapYear && this.isLeapMonthBetween2(firstMoon, thisMoon)) {
            --month;
        }

        if(month < 1) {
            month += 12;
        }

        int ordinalMonth = lunarMonthsBetween(start, thisMoon);
        if(ordinalMonth < 0) {
            ordinalMonth += 12;
        }

        // A month is leap only when the year spans 12 months, the month lacks a major term and no
        // earlier month since firstMoon did, so only the first such month is leap.
        boolean isLeap = leapYear && this.isMonthWithoutMajorTerm(thisMoon) &&
                !this.isLeapMonthBetween2(firstMoon, this.findNewMoon(thisMoon - 25, false));
        int monthIndex = month - 1;
        SaveContext result = new SaveContext();
        result.count = monthIndex;
        result.level = ordinalMonth;
        result.index = thisMoon;
        result.visible = isLeap;
        result.enabled = leapYear;
        return result;
    }

    @Override
    public final int getLimit(int field, int limitType) {
        return ranges[field][limitType];
    }

    @Override
    public String getCalendarType() {
        return "chinese";
    }

    /**
     * More than 360 days means 13 months, since 12 months of at most 30 days total at most 360.
     */
    @Override
    public final boolean isInLeapYear() {
        return this.getDaysInMonthField(6) > 360;
    }

    /**
     * Searches forward from about delta − 0.5 mean months after monthStart, then adds 2440588 − 1
     * + dayOfMonth. Example: delta 1 and monthStart 100 search from day 114; a new moon on day 130
     * with day 5 gives 130 + 2440592. Day 30 is first set as day 29 and kept when the target month
     * is shorter, so day 30 clamps to 29.
     */
    public final void setMonthOffset(int monthStart, int dayOfMonth, int delta) {
        int target = this.findNewMoon(monthStart + (int)(((double)delta - 0.5D) * 29.530588853D), true);
        target = target + 2440588 - 1 + dayOfMonth;
        if(dayOfMonth > 29) {
            this.set(20, target - 1);
            this.normalizeMonth();
            if(this.getDaysInMonthField(5) < dayOfMonth) {
                return;
            }
        }

        this.set(20, target);
    }

    /**
     * Only fields 2 and 23 move by whole lunar months, and the move may cross a year; every other
     * field goes to the base add.
     */
    @Override
    public final void add(int fieldcode, int amount) {
        if(fieldcode != 2 && fieldcode != 23) {
            super.add(fieldcode, amount);
        } else if(amount != 0) {
            int dayOfMonth = this.getField(5);
            int monthStart = this.getField(20) - 2440588 - dayOfMonth + 1;
            this.setMonthOffset(monthStart, dayOfMonth, amount);
        }

    }

    @Override
    public final int[][][] getMonthData() {
        return monthDataTables;
    }

    // Day of the winter solstice of the given year, cached per year
    public final int getNewMoon(int year) {
        LongHashMap cache = this.newMoonCache;
        long key = (long)year;
        long day = cache.get(key);
        if(day == Long.MIN_VALUE) {
            // The day count is treated as local midnight, and the zone offset is removed to get
            // the UTC instant for the search.
            long millis = (CalendarBase.getMonthStart(year, 11) - 2440587) * 86400000L;
            CalendarRules current=this.timeZone;
            long utc = millis - (long) current.getOffset(millis);
            CelestialClock nasaclock=new CelestialClock(utc);
            long solsticeTime = nasaclock.seekTime(new SlotPair(nasaclock,0), 4.71238898038469D, 365.242191D, true);
            day = (int) CalendarBase.floorDiv(solsticeTime + (long) current.getOffset(solsticeTime), 86400000L);
            this.newMoonCache.put(key, day);
        }
        return (int)day;
    }

    /**
     * A scratch copy set to day 1 of month index 0, not leap, is rolled forward by field 23; its
     * month index and leap flag are then copied back.
     */
    @Override
    public final int computeLeapMonth() {
        if(this.lastSetField(STAMP_FIELD)== 2) {
            return this.fields[2];
        } else {
            CalendarBase scratch = this.createScratch();
            scratch.set(2, 0);
            scratch.set(22, 0);
            scratch.set(5, 1);
            scratch.roll(this.fields[23]);
            this.setField(22, scratch.getField(22));
            int month = scratch.getField(2);
            this.setField(2, month);
            return month;
        }
    }

    /**
     * Treats daycount as local midnight, converts it to UTC, searches for the slot-1 event with
     * period 29.530588853 days after or before that instant, and returns the local day count of
     * the result.
     */
    public final int findNewMoon(int daycount, boolean after) {
        long millis = (long)daycount * 86400000L;
        CalendarRules current=this.timeZone;
        long utc = millis - (long) current.getOffset(millis);
        CelestialClock nasaclock=new CelestialClock(utc);
        long moonTime = nasaclock.seekTime(new SlotPair(nasaclock,1), 0.0D, 29.530588853D, after);
        long localTime = moonTime + (long) current.getOffset(moonTime);
        return (int) CalendarBase.floorDiv(localTime, 86400000L);
    }

    @Override
    public final CalendarDate createDateObject(Keys localeinfo,String paramName,String sign) {
        return super.createDateObject(localeinfo, paramName, sign);
    }
    /**
     * Months outside 0..11 are folded into the year, so month 13 becomes year + 1, month 1. The
     * first guess is the new moon on or after yearStart + 29·month. If buildMonthInfo reports a
     * different month index, or the same index with a leap flag unlike leapFlag, the next new moon
     * is taken instead.
     */
    public final int getMonthStartJulianDay(int year, int month, int leapFlag) {
        if(month < 0 || month > 11) {
            int[] remainder=new int[1];
            int yearOffset = CalendarBase.divideWithRemainder(month, 12,remainder);
            year += yearOffset;
            month = remainder[0];
        }

        int yearStart = this.monthStartDay(year);
        int newMoon = this.findNewMoon(month * 29 + yearStart, true);
        int julianDay = newMoon + 2440588;
        this.validateDay(julianDay);
        SaveContext info = this.buildMonthInfo(newMoon, this.gregorianYear);
        if(month == info.count) {
            boolean isLeap = leapFlag != 0;
            if(info.visible != isLeap) {
                newMoon += 25;
                julianDay = this.findNewMoon(newMoon, true) + 2440588;
            }
        } else {
            newMoon += 25;
            julianDay = this.findNewMoon(newMoon, true) + 2440588;
        }

        return julianDay - 1;
    }

    /**
     * When fields 0 and 1 are not newer than field 19, returns field 19. Otherwise it inverts
     * computeFields: cycle 45 and year 21 give 44·60 + 21 − 2637 = 24.
     */
    @Override
    public final int computeYear() {
        if(this.getFieldSum(0, 1, 0) <= this.stamp[19]) {
            return this.fieldOrDefault(19, 1);
        } else {
            int cycleYears = (this.fieldOrDefault(0, 1) - 1) * 60;
            int yearInCycle = this.fieldOrDefault(1, 1);
            return cycleYears + yearInCycle - 2637;
        }
    }

    /**
     * Maps the sun's longitude to sectors of π/6, shifted by 2 and wrapped into 1..12. Example: a
     * longitude of 0 gives 2; a longitude in the sector floor 10 gives 12 % 12 = 0, which is
     * lifted to 12.
     */
    public final int getZodiacIndex(int days) {
        long millis = (long)days * 86400000L;
        CalendarRules current=this.timeZone;
        long utc = millis - (long) current.getOffset(millis);
        CelestialClock nasaclock=new CelestialClock(utc);
        double longitude = nasaclock.getSunLongitude();
        int index = (int)Math.floor(longitude * 6.0D / 3.141592653589793D) + 2;
        index %= 12;
        if(index < 1) {
            index += 12;
        }

        return index;
    }

    /**
     * Equal indices at this new moon and at the next one (searched from 25 days on) mean the month
     * lacks a major term.
     */
    public final boolean isMonthWithoutMajorTerm(int newMoon) {
        return this.getZodiacIndex(newMoon) == this.getZodiacIndex(this.findNewMoon(newMoon + 25, true));
    }
    static {
        ranges = new int[][]{{1, 1, 83333, 83333}, {1, 1, 60, 60}, {0, 0, 11, 11}, {1, 1, 50, 55}, new int[0], {1, 1, 29, 30}, {1, 1, 353, 385}, new int[0], {-1, -1, 5, 5}, new int[0], new int[0], new int[0], new int[0], new int[0], new int[0], new int[0], new int[0], {-5000000, -5000000, 5000000, 5000000}, new int[0], {-5000000, -5000000, 5000000, 5000000}, new int[0], new int[0], {0, 0, 1, 1}, {0, 0, 11, 12}};
    }
    /**
     * getMonthData returns these arrays directly, so every caller shares them.
     */
    public static final int[][][] monthDataTables = {{{5}, {3, 7}, {4, 7}, {8, 7}, {3, 18}, {4, 18}, {8, 18}, {6}, {37, 22}},
            {{3}, {4}, {8}, {40, 7}, {40, 18}}};
    private static final long serialVersionUID = 7312110751940929420L;
    /**
     * A fixed zone of 28800000 ms, which is 8 hours, that readObject installs before reading the
     * stream.
     */
    public static final FixedOffsetZone chinaZone = new FixedOffsetZone(28800000, "CHINA_ZONE");
    static {
        chinaZone.isFixed = true;
    }


}
