/*
 * Holds one immutable yearly date-and-time rule in one of four forms, chosen by the constructor
 * used: a fixed day of a month, a week number plus a day of week, or a day of week compared with
 * ">=" or "<=" against a day. Each constructor stores its own form's fields in kind and the
 * others, and sets the fields its form does not use to 0. toString reads kind and timeType back to
 * rebuild a readable line from the same fields.
 */
package app.core;

import java.io.Serializable;

public final class DateRule implements Serializable {
    private static final long serialVersionUID = 2183055795738051443L;

    /**
     * Index 0 is an empty placeholder, so the weekday indexes run 1 to 7 starting at Sun; an index
     * of 0 prints as an empty name.
     */
    public static final String[] DAYS_OF_WEEK = new String[]{"", "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    /**
     * Indexed directly by month, so toString throws ArrayIndexOutOfBoundsException for any month
     * outside 0 to 11.
     */
    public static final String[] MONTHS = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    /**
     * @param month    0 ~ 11, 1월 2월 3월 ~ 12월
     * @param timeMs   밀리세컨드값
     * @param timeType 0: WALL, 1: STD, 2: UTC
     */
    public DateRule(final int month, final int date, final int timeMs, final int timeType) {
        // Form 0, a fixed day; the weekday and week fields are set to 0 because this form does not
        // use them.
        this.kind = 0;
        this.month = month;
        this.day = date;
        this.timeMillis = timeMs;
        this.timeType = timeType;

        this.dayOfWeekIdx = 0;
        this.weekOfMonth = 0;
    }

    /**
     * @param month        0 ~ 11, 1월 2월 3월 ~ 12월
     * @param dayOfWeekIdx DAYS_OF_WEEK 인덱스
     * @param timeMs       밀리세컨드값
     * @param timeType     0: WALL, 1: STD, 2: UTC
     */
    public DateRule(final int month, final int weekOfMonth, final int dayOfWeekIdx, final int timeMs, final int timeType) {
        // Form 1, a week number with a weekday; day is set to 0 because this form has no day of
        // month.
        this.kind = 1;
        this.month = month;
        this.weekOfMonth = weekOfMonth;
        this.dayOfWeekIdx = dayOfWeekIdx;
        this.timeMillis = timeMs;
        this.timeType = timeType;

        this.day = 0;
    }

    /**
     * @param month                 0 ~ 11, 1월 2월 3월 ~ 12월
     * @param dayOfWeekIdx          DAYS_OF_WEEK 인덱스
     * @param timeMs                밀리세컨드값
     * @param timeType              0: WALL, 1: STD, 2: UTC
     * @param onOrAfter             true면 ">=", false면 "<="
     */
    public DateRule(final int month, final int day, final int dayOfWeekIdx, final int timeMs, final int timeType, final boolean onOrAfter) {
        // Forms 2 and 3 share one constructor; the boolean alone picks ">=" (2) or "<=" (3), and
        // toString prints that operator.
        this.kind = (onOrAfter ? 2 : 3);
        this.month = month;
        this.day = day;
        this.dayOfWeekIdx = dayOfWeekIdx;
        this.timeMillis = timeMs;
        this.timeType = timeType;

        this.weekOfMonth = 0;
    }

    @Override
    public final String toString() {
        String timeName = null;
        final String dateName;
        final int dayOfWeekIdx = this.dayOfWeekIdx;
        final String[] DAY_OF_WEEK_NAMES = DAYS_OF_WEEK;
        switch (this.kind) {
            case 0: {
                dateName = Integer.toString(this.day);
                break;
            }
            case 1: {
                dateName = DuelUtils.concatStrings(Integer.toString(this.weekOfMonth), DAY_OF_WEEK_NAMES[dayOfWeekIdx]);
                break;
            }
            case 2: {
                dateName = DuelUtils.concatAll(DAY_OF_WEEK_NAMES[dayOfWeekIdx], ">=", Integer.toString(day));
                break;
            }
            case 3: {
                dateName = DuelUtils.concatAll(DAY_OF_WEEK_NAMES[dayOfWeekIdx], "<=", Integer.toString(day));
                break;
            }
            // The constructors only ever set kind to 0 through 3, so this branch leaves dateName
            // null and it prints as "null".
            default: {
                dateName = null;
                break;
            }
        }

        // A timeType outside 0 to 2 matches no case, so timeName stays null and the suffix prints
        // "(null)".
        switch (timeType) {
            case 0: {
                timeName = "WALL";
                break;
            }
            case 1: {
                timeName = "STD";
                break;
            }
            case 2: {
                timeName = "UTC";
                break;
            }
        }

        // Splits the millisecond time into fields; for example 7265042 gives ms 42, 7265 seconds
        // so seconds 5, 121 minutes so minutes 1, and hours 2, printed "2:01:05.042".
        final int ms = this.timeMillis % 1000;
        final int totalSeconds = this.timeMillis / 1000;
        final int seconds = totalSeconds % 60;
        final int totalMinutes = totalSeconds / 60;
        final int minutes = totalMinutes % 60;
        final int hours = totalMinutes / 60;
        // Minutes and seconds are padded to two digits and ms to three by printing each digit;
        // hours is not padded.
        return "month=" + MONTHS[this.month] + ", date=" + dateName + ", time=" + hours + ":" + (minutes / 10) + (minutes % 10) + ":" + (seconds / 10) + (seconds % 10) + "." + (ms / 100) + ((ms / 10) % 10) + (ms % 10) + "(" + timeName + ")";
    }

    /**
     * 0 for a fixed day, 1 for week plus weekday, 2 for on-or-after, 3 for on-or-before; toString
     * switches on it.
     */
    public final int kind;

    public final int month;
    public final int day;
    public final int dayOfWeekIdx;
    public final int weekOfMonth;
    public final int timeMillis;
    public final int timeType;

}
