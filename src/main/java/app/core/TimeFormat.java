package app.core;

public class TimeFormat {
    public static String formatDuration(int arg0, boolean arg1) {
        return null;
    }
}
