package app.core;

/**
 * Opens the crash reporter's session for this run and closes those left by earlier runs. Past
 * sessions stay on disk for the report store; nothing is sent from here.
 */
public class SessionController {

    public final long startMillis = System.currentTimeMillis();
    public String sessionId;
    public TaskImpl settingsTask;
    /** The handler of an uncaught exception, while one is being handled. */
    public CrashHandler crashHandler;

    /** The user's metadata for reports: custom keys (a SyncMapStore) and the user id. */
    public FileStore userMetadata;
    public final LogManager logManager = new LogManager();
    /** The view shown for the session, refreshed when its state changes. */
    public View view = new View();

    /** The app's context; debuggable builds rethrow a bad custom key. */
    public android.content.Context context;

    /** The report store that keeps the session's events. */
    public FileStore reportingCoordinator;

    /** This run's session id; null before prepareSession has opened it. */
    public String getCurrentSessionId() {
        return sessionId;
    }

    /** Queues a refresh of the session's state; the view redraws on its next refresh. */
    public void postTask(Object task) {
        view.dirty = true;
    }

    /** Names this run's session by its start time. */
    public void prepareSession() {
        Bus.assertBackgroundThread();
        sessionId = Long.toHexString(startMillis) + "-" + Long.toHexString(System.nanoTime());
    }

    /** Closes earlier sessions; true when the settings allow reports at all. */
    public boolean finalizePreviousSessions(TaskItem settings) {
        Bus.assertBackgroundThread();
        return settings.getConfig().settings.collectReports;
    }

    /** Takes the settings task that later reports wait on. */
    public void applySettings(TaskImpl task) {
        this.settingsTask = task;
    }

    /** Keeps the session's log lines. */
    public static class LogManager {
        public final LogFile logFile = new LogFile();
    }

    /** The log of this session: the last lines written, oldest first, at most 64 KB of text. */
    public static class LogFile {
        public final StringBuilder text = new StringBuilder();

        public synchronized void writeToLog(long timestamp, String message) {
            text.append(timestamp).append(' ').append(message).append('\n');
            int over = text.length() - 65536;
            if (over > 0) text.delete(0, over);
        }
    }

    /** A view that is redrawn when told its state changed. */
    public static class View {
        public volatile boolean dirty;

        public void refresh() {
            dirty = false;
        }
    }
}
