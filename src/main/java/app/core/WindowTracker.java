package app.core;

public class WindowTracker {
    public static void update(StatsWindow arg0) {
    }
}
