package app.core;

/**
 * Single abstract method, so a lambda can implement it.
 */
public interface TimeFormatter {
    public String format2(long timestamp);

    /**
     * The id of a custom fixed-offset zone: "GMT" alone for a zero offset, else "GMT+hh:mm" (or
     * "-"), with ":ss" when there are seconds, e.g. 5, 30, 0, false gives "GMT+05:30".
     */
    public static String format(int hour, int min, int sec, boolean negative) {
        StringBuilder id = new StringBuilder("GMT");
        if (hour != 0 || min != 0) {
            id.append(negative ? '-' : '+');
            if (hour < 10) {
                id.append('0');
            }
            id.append(hour).append(':');
            if (min < 10) {
                id.append('0');
            }
            id.append(min);
            if (sec != 0) {
                id.append(':');
                if (sec < 10) {
                    id.append('0');
                }
                id.append(sec);
            }
        }
        return id.toString();
    }
}
