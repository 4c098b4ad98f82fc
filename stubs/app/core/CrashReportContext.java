package app.core;

import java.io.FilenameFilter;
import java.util.concurrent.Executor;

/** Stand-in for the Crashlytics controller, whose crash reports go to Google's servers: it keeps no reports, so its send tasks finish at once with nothing sent. */
public final class CrashReportContext {

    /** Report files at the top of the crash folder; the stand-in writes none, so none match. */
    public static final FilenameFilter filter = (dir, name) -> false;

    public final CrashReportDirs fileStore;
    public final Coordinator reportCoordinator = new Coordinator();
    /** Completed once the unsent reports have been dealt with. */
    public final TaskCompletion valueCheck = new TaskCompletion();
    public final CrashDataCollector crashDataCollector;
    public final Settings settings;

    public CrashReportContext(CrashReportDirs fileStore, CrashDataCollector crashDataCollector, SerialExecutor executor) {
        this.fileStore = fileStore;
        this.crashDataCollector = crashDataCollector;
        this.settings = new Settings(executor);
    }

    /** The work to do before reports are sent: none here. */
    public static TaskImpl createInitialTask(CrashReportContext context) {
        return TaskUtils.completed(null);
    }

    /** Holds the report store and starts sending: the stand-in has nothing to send. */
    public static final class Coordinator {
        public Object reportStore;

        public TaskImpl createSendTask(Executor executor, String name) {
            return TaskUtils.completed(null);
        }
    }

    /** The executor the report work runs on. */
    public static final class Settings {
        public final SerialExecutor executor;

        public Settings(SerialExecutor executor) {
            this.executor = executor;
        }
    }
}
