package app.core;

import java.util.Date;
import java.util.MissingResourceException;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A calendar: an instant in a time zone, broken into fields (era, year, month, day and so on),
 * and back. Field numbers: 0 era, 1 year, 2 month, 3 week of year, 4 week of month, 5 day of
 * month, 6 day of year, 7 day of week, 8 day of week in month, 9 am/pm, 10 hour, 11 hour of day,
 * 12 minute, 13 second, 14 millisecond, 15 zone offset, 16 dst offset, 17 year of week, 18 local
 * day of week, 19 extended year, 20 julian day, 21 milliseconds in day, 22 is-leap-month,
 * 23 ordinal month.
 *
 * Each kind of calendar gives the day a month starts on, how a day number breaks into fields and
 * the field limits; the kinds name these steps differently, and the calendar uses whichever one
 * its kind gives.
 */
public abstract class CalendarBase implements Cloneable {

    public static final int FIELD_COUNT = 24;
    /** Selects the month fields when asking which was set last. */
    public static final int STAMP_FIELD = 2;
    /** Julian day of 1 January 1970. */
    public static final int EPOCH_JULIAN_DAY = 2440588;
    public static final long ONE_DAY = 86400000L;

    /** Calendar names by locale and type, once loaded. */
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
    /** The date and time patterns used when a locale's data has none. */
    public static final String[] defaultNames = {
        "HH:mm:ss z", "HH:mm:ss z", "HH:mm:ss", "HH:mm", "EEEE, yyyy MMMM dd", "yyyy MMMM d", "yyyy MMM d",
        "yy/MM/dd", "{1} {0}", "{1} {0}", "{1} {0}", "{1} {0}", "{1} {0}"};
    public static final String[] defaultLongNames = null;

    public int[] fields = new int[FIELD_COUNT];
    /** When each field was set: 0 unset, 1 computed, higher for later sets. */
    public int[] stamp = new int[FIELD_COUNT];
    public int nextStamp = 2;
    /** The Gregorian year of the julian day whose fields are being computed. */
    public int gregorianYear;
    /** The Gregorian month (0 for January) of that julian day. */
    public int gregorianMonth;
    /** Whether out-of-range field values are taken as they come; scratch copies set it. */
    public boolean lenient = true;
    public long time;
    public boolean isTimeSet;
    public boolean areFieldsSet;
    public CalendarRules zone;
    public Keys locale;

    public CalendarBase(CalendarRules zone, Keys locale) {
        this.zone = zone == null ? CalendarRules.getDefault() : zone;
        this.locale = locale == null ? Keys.getDefault() : locale;
        // Fields are computed when first read or set, once the kind's own state is set up.
        this.time = System.currentTimeMillis();
        this.isTimeSet = true;
    }

    /** A Gregorian calendar for a zone, or the default zone. */
    public static CalendarBase getInstance(CalendarRules zone) {
        return new GregorianCalendarImpl(zone);
    }

    /** The date and time patterns for a locale and calendar type, from the locale data. */
    public static LocaleStrings loadStrings(Keys locale, String calendarType) {
        DataResourceBundle bundle = (DataResourceBundle) ResourceBundleBase.getBundleForLocale(locale,
                "com/ibm/icu/impl/data/icudata");
        DataResourceBundle item = DataResourceBundle.resolve(bundle, "calendar/" + calendarType + "/DateTimePatterns");
        String[] patterns = item.getStringArray();
        if (patterns == null) throw new MissingResourceException("", "", calendarType);
        return new LocaleStrings(patterns, null, null);
    }

    // Arithmetic.

    public static long floorDiv(long numerator, long denominator) {
        return Math.floorDiv(numerator, denominator);
    }

    public static int floorDiv(int numerator, int denominator) {
        return Math.floorDiv(numerator, denominator);
    }

    /** The floored quotient; remainder[0] gets the matching non-negative remainder. */
    public static int divideWithRemainder(int numerator, int denominator, int[] remainder) {
        int q = Math.floorDiv(numerator, denominator);
        remainder[0] = numerator - q * denominator;
        return q;
    }

    public static int divideWithRemainder(long numerator, int denominator, int[] remainder) {
        long q = Math.floorDiv(numerator, (long) denominator);
        remainder[0] = (int) (numerator - q * denominator);
        return (int) q;
    }

    public static boolean isLeapYear(int year) {
        return (year & 3) == 0 && (year % 100 != 0 || year % 400 == 0);
    }

    /**
     * The julian day before a Gregorian month (0 for January) of a year starts; a month outside
     * 0 to 11 moves the year.
     */
    public static int getMonthStart(int year, int month) {
        if (month < 0 || month > 11) {
            int[] rem = new int[1];
            year += divideWithRemainder(month, 12, rem);
            month = rem[0];
        }
        boolean leap = isLeapYear(year);
        int y = year - 1;
        int julianDay = 365 * y + floorDiv(y, 4) + (1721426 - 3) + floorDiv(y, 400) - floorDiv(y, 100) + 2;
        if (month != 0) {
            int[] starts = leap ? LEAP_MONTH_START : MONTH_START;
            julianDay += starts[month];
        }
        return julianDay;
    }

    /** The Gregorian year a julian day falls in. */
    public static int gregorianYearOf(int julianDay) {
        long gregorianEpochDay = julianDay - 1721426L;
        int[] rem = new int[1];
        int n400 = divideWithRemainder(gregorianEpochDay, 146097, rem);
        int n100 = divideWithRemainder(rem[0], 36524, rem);
        int n4 = divideWithRemainder(rem[0], 1461, rem);
        int n1 = divideWithRemainder(rem[0], 365, rem);
        int year = 400 * n400 + 100 * n100 + 4 * n4 + n1;
        return (n100 == 4 || n1 == 4) ? year : year + 1;
    }

    // Time and fields.

    public final void setTimeMillis(long millis) {
        this.time = millis;
        this.isTimeSet = true;
        this.areFieldsSet = false;
        computeAllFields();
    }

    public final long getTimeInMillis() {
        if (!isTimeSet) computeTimeFromFields();
        return time;
    }

    public final Date getTime() {
        return new Date(getTimeInMillis());
    }

    public final void setTime(Date date) {
        setTimeMillis(date.getTime());
    }

    public final int getField(int field) {
        if (!isTimeSet) computeTimeFromFields();
        if (!areFieldsSet) computeAllFields();
        return fields[field];
    }

    /** Sets a field as a user would; the time is recomputed when next read. */
    public final void set(int field, int value) {
        if (isTimeSet && !areFieldsSet) computeAllFields();
        fields[field] = value;
        stamp[field] = nextStamp++;
        isTimeSet = false;
        areFieldsSet = false;
    }

    /** Sets a field while fields are being computed. */
    public final void setField(int field, int value) {
        fields[field] = value;
        stamp[field] = 1;
    }

    /** The latest stamp among fields first to last, or bestStamp if none is later. */
    public final int getFieldSum(int first, int last, int bestStamp) {
        for (int i = first; i <= last; i++) {
            if (stamp[i] > bestStamp) bestStamp = stamp[i];
        }
        return bestStamp;
    }

    /** Brings the instant and the fields up to date with each other after a set. */
    public final void normalizeMonth() {
        if (!isTimeSet) computeTimeFromFields();
        if (!areFieldsSet) computeAllFields();
    }

    /** A copy of this calendar with fields of its own, to work a field out without changing this one. */
    public CalendarBase createScratch() {
        try {
            CalendarBase copy = (CalendarBase) super.clone();
            copy.fields = fields.clone();
            copy.stamp = stamp.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Readies a copy for finding a field's actual limit: the time of day and the field go to their least values. */
    public void computeField(int field, boolean isMinimum) {
        set(11, 0);
        set(12, 0);
        set(13, 0);
        set(14, 0);
        if (field == 2) set(5, handleGetLimit(5, 1));
        set(field, handleGetLimit(field, 1));
    }

    /** Sets the Gregorian year and month a julian day falls in, for kinds that count from them. */
    public final void validateDay(int julianDay) {
        int year = gregorianYearOf(julianDay);
        int dayOfYear = julianDay - getMonthStart(year, 0) - 1;
        boolean leap = isLeapYear(year);
        int correction = dayOfYear >= (leap ? 60 : 59) ? (leap ? 1 : 2) : 0;
        this.gregorianYear = year;
        this.gregorianMonth = (12 * (dayOfYear + correction) + 6) / 367;
    }

    public final int internalGet(int field) {
        return fields[field];
    }

    /** A field's value, or the default when the field is not set. */
    public final int fieldOrDefault(int field, int defaultValue) {
        return stamp[field] > 0 ? fields[field] : defaultValue;
    }

    /** Whichever of two fields was set later. */
    public final int latestSetField(int a, int b) {
        return stamp[b] > stamp[a] ? b : a;
    }

    /** Which month field was set last: 23 for the ordinal month, else 2. */
    public final int lastSetField(int group) {
        return stamp[23] > stamp[2] ? 23 : 2;
    }

    /** Keeps a day field within the month's length after the month changed. */
    public final void pinDayOfMonth(int field) {
        int year = computeYear();
        int max = getMonthLength(year, fields[2]);
        if (fields[field] > max) {
            fields[field] = max;
        }
        isTimeSet = false;
    }

    /** Checks a field against its limits. */
    public void set(int field) {
        int min = handleGetLimit(field, 0);
        int max = handleGetLimit(field, 3);
        if (min <= max && (fields[field] < min || fields[field] > max)) {
            throw new IllegalArgumentException("field " + field + " is out of range");
        }
    }

    /** Adds to a field: days and time fields through the instant, years and months through the fields. */
    public void add(int field, int amount) {
        if (amount == 0) return;
        long unit;
        switch (field) {
            case 5:
            case 6:
            case 7:
                unit = ONE_DAY;
                break;
            case 3:
            case 4:
            case 8:
                unit = 7 * ONE_DAY;
                break;
            case 10:
            case 11:
                unit = 3600000L;
                break;
            case 12:
                unit = 60000L;
                break;
            case 13:
                unit = 1000L;
                break;
            case 14:
                unit = 1L;
                break;
            default:
                getField(field);
                set(field, fields[field] + amount);
                pinDayOfMonth(5);
                getTimeInMillis();
                return;
        }
        setTimeMillis(getTimeInMillis() + amount * unit);
    }

    /** Rolls the month by an amount without changing the year. */
    public void roll(int amount) {
        int count = handleGetLimit(2, 3) + 1;
        set(2, Math.floorMod(fields[2] + amount, count));
        pinDayOfMonth(5);
    }

    public boolean isInLeapYear() {
        normalizeMonth();
        int year = computeYear();
        return getYearLength(year) > 365;
    }

    /** The month the fields name. */
    public int getMaximumMonth() {
        return fields[2];
    }

    /** The calendar's type name: its kind's name, or "unknown". */
    public final String getId() {
        String t = getType();
        if (t == null) t = getCalendarType();
        if (t == null) t = getCalendarName();
        if (t == null) t = calendarType();
        return t == null ? "unknown" : t;
    }

    // The steps each kind of calendar gives, under the names the kinds use.

    public String getType() {
        return null;
    }

    public String getCalendarType() {
        return null;
    }

    public String getCalendarName() {
        return null;
    }

    public String calendarType() {
        return null;
    }

    /** The julian day before a month of a year starts (Gregorian rules here). */
    public int computeStart(int year, int month, boolean useMonth) {
        return getMonthStart(year, month);
    }

    /** Breaks a julian day into era, year, month and day fields (Gregorian rules here). */
    public void computeFields(int julianDay) {
        long gregorianEpochDay = julianDay - 1721426L;
        int[] rem = new int[1];
        int n400 = divideWithRemainder(gregorianEpochDay, 146097, rem);
        int n100 = divideWithRemainder(rem[0], 36524, rem);
        int n4 = divideWithRemainder(rem[0], 1461, rem);
        int n1 = divideWithRemainder(rem[0], 365, rem);
        int year = 400 * n400 + 100 * n100 + 4 * n4 + n1;
        int dayOfYear = rem[0];
        if (n100 == 4 || n1 == 4) {
            dayOfYear = 365;
        } else {
            ++year;
        }
        boolean leap = isLeapYear(year);
        int correction = 0;
        int march1 = leap ? 60 : 59;
        if (dayOfYear >= march1) {
            correction = leap ? 1 : 2;
        }
        int month = (12 * (dayOfYear + correction) + 6) / 367;
        int[] starts = leap ? LEAP_MONTH_START : MONTH_START;
        int dayOfMonth = dayOfYear - starts[month] + 1;
        setField(0, year < 1 ? 0 : 1);
        setField(1, year < 1 ? 1 - year : year);
        setField(19, year);
        setField(2, month);
        setField(23, month);
        setField(5, dayOfMonth);
        setField(6, dayOfYear + 1);
    }

    /** A field's limit: 0 least minimum, 1 greatest minimum, 2 least maximum, 3 maximum (Gregorian). */
    public int getLimit(int field, int limitType) {
        return GREGORIAN_LIMITS[field][limitType];
    }

    /** The extended year the fields name (Gregorian rules here). */
    public int computeYear() {
        if (latestSetField(19, 1) == 19) return fieldOrDefault(19, 1970);
        int era = fieldOrDefault(0, 1);
        int year = fieldOrDefault(1, 1970);
        return era == 0 ? 1 - year : year;
    }

    public int getMonthLength(int year, int month) {
        int[] rem = new int[1];
        year += divideWithRemainder(month, 12, rem);
        return (isLeapYear(year) ? LEAP_MONTH_LENGTH : MONTH_LENGTH)[rem[0]];
    }

    public int getYearLength(int year) {
        return isLeapYear(year) ? 366 : 365;
    }

    // Further steps some kinds give; the plain forms.

    public int getLeapMonth(int defaultValue) {
        return defaultValue;
    }

    public boolean isLeapDaySupported() {
        return false;
    }

    public int getDaysInMonthField(int field) {
        return getMonthLength(computeYear(), fields[2]);
    }

    public int[][][] getMonthData() {
        return null;
    }

    public int computeLeapMonth() {
        return 0;
    }

    public CalendarDate createDateObject(Keys locale, String pattern, String override) {
        return null;
    }

    public int getEpochOffset() {
        return 0;
    }

    public int getMaxMonthCount() {
        return 12;
    }

    public int getYearOffset(int year) {
        return 0;
    }

    public int getNewYearDay() {
        return 0;
    }

    public int getEra(int rawValue, int eraValue) {
        return eraValue;
    }

    public int getLeapOffset(int year) {
        return 0;
    }

    public int epochYear() {
        return 0;
    }

    public int getEraStart(int year) {
        return 0;
    }

    public int getDayOffset(int year, int month) {
        return 0;
    }

    public int getLeapCycle() {
        return 4;
    }

    /** Fills the fields from the julian day, after checking it is in range. */
    public final void handleComputeFields(int julianDay) {
        // Calendars that count from the Gregorian year read it here.
        validateDay(julianDay);
        computeFields(julianDay);
    }

    /** The kind's limit of field; a field past the kind's table takes the Gregorian limit. */
    public final int handleGetLimit(int field, int limitType) {
        try {
            return getLimit(field, limitType);
        } catch (ArrayIndexOutOfBoundsException e) {
            return GREGORIAN_LIMITS[field][limitType];
        }
    }

    /** Fills every field from the instant. */
    public final void computeAllFields() {
        int[] offsets = new int[2];
        zone.getOffset(time, false, offsets);
        long local = time + offsets[0] + offsets[1];
        int julianDay = (int) floorDiv(local, ONE_DAY) + EPOCH_JULIAN_DAY;
        int millisInDay = (int) (local - floorDiv(local, ONE_DAY) * ONE_DAY);
        int[] keep = stamp.clone();
        handleComputeFields(julianDay);
        int dow = (julianDay + 1) % 7;
        setField(7, (dow < 0 ? dow + 7 : dow) + 1);
        setField(20, julianDay);
        setField(21, millisInDay);
        setField(15, offsets[0]);
        setField(16, offsets[1]);
        setField(11, millisInDay / 3600000);
        setField(10, (millisInDay / 3600000) % 12);
        setField(9, millisInDay / 3600000 >= 12 ? 1 : 0);
        setField(12, millisInDay / 60000 % 60);
        setField(13, millisInDay / 1000 % 60);
        setField(14, millisInDay % 1000);
        for (int i = 0; i < FIELD_COUNT; i++) {
            if (keep[i] > 1) stamp[i] = 1;
        }
        areFieldsSet = true;
    }

    /** Computes the instant from the fields. */
    public final void computeTimeFromFields() {
        int year = computeYear();
        int month = latestSetField(2, 23) == 23 ? fields[23] : fields[2];
        int day = fieldOrDefault(5, 1);
        int julianDay = computeStart(year, month, true) + day;
        if (stamp[20] > getFieldSum(17, 19, getFieldSum(22, 23, getFieldSum(0, 8, 0)))) julianDay = fields[20];
        long millisInDay = fieldOrDefault(11, 0) * 3600000L + fieldOrDefault(12, 0) * 60000L
                + fieldOrDefault(13, 0) * 1000L + fieldOrDefault(14, 0);
        long local = (julianDay - EPOCH_JULIAN_DAY) * ONE_DAY + millisInDay;
        int[] offsets = new int[2];
        zone.getOffset(local, true, offsets);
        time = local - offsets[0] - offsets[1];
        isTimeSet = true;
        computeAllFields();
    }

    static final int[] MONTH_START = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
    static final int[] LEAP_MONTH_START = {0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335};
    static final int[] MONTH_LENGTH = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    static final int[] LEAP_MONTH_LENGTH = {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    static final int[][] GREGORIAN_LIMITS = {
        {0, 0, 1, 1}, {1, 1, 5828963, 5838270}, {0, 0, 11, 11}, {1, 1, 52, 53}, {0, 0, 4, 6},
        {1, 1, 28, 31}, {1, 1, 365, 366}, {1, 1, 7, 7}, {-1, -1, 4, 5}, {0, 0, 1, 1}, {0, 0, 11, 11},
        {0, 0, 23, 23}, {0, 0, 59, 59}, {0, 0, 59, 59}, {0, 0, 999, 999}, {-43200000, -43200000, 43200000, 43200000},
        {0, 0, 7200000, 7200000}, {-5838270, -5838270, 5828964, 5838271}, {1, 1, 7, 7},
        {-5838269, -5838269, 5828963, 5838270}, {-0x7F000000, -0x7F000000, 0x7F000000, 0x7F000000},
        {0, 0, 86399999, 86399999}, {0, 0, 1, 1}, {0, 0, 11, 11}};

    /** The plain Gregorian calendar. */
    public static final class GregorianCalendarImpl extends BaseCalendar {
        public GregorianCalendarImpl(CalendarRules zone) {
            super(zone);
        }

        @Override
        public String getType() {
            return "gregorian";
        }
    }
}
