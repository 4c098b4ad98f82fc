package app.core;

public class TimeFormat {
    /**
     * A span of seconds as h:mm:ss, as a mail's time left or an item's expiry shows it; a span
     * already past shows as 0:00:00. The callers pass true for a time left; it shows the same
     * digits.
     */
    public static String formatDuration(int arg0, boolean arg1) {
        int seconds = Math.max(0, arg0);
        return String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
