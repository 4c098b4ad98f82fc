package app.core;

/**
 * The crash reporter's controller at start-up: the app's details, the reports left from earlier
 * runs and the task that finishes once those were handed to the sender.
 */
public class CrashController {

    public final AppInfo appInfo;
    public final CrashReportSender reportManager;
    public final TaskImpl unsentReportsTask = new TaskImpl();
    public boolean prepared;

    public CrashController(AppInfo appInfo, CrashReportSender reportManager) {
        this.appInfo = appInfo;
        this.reportManager = reportManager;
    }

    /** Gets a controller ready to hand on the cached reports, once. */
    public static void prepare(CrashController controller) {
        controller.prepared = true;
    }

    /** The app's details sent with reports. */
    public static class AppInfo {
        public final Object data;

        public AppInfo(Object data) {
            this.data = data;
        }
    }
}
