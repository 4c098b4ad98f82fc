package app.core;

/**
 * What the report-sending step needs once the app's settings are in: the crash controller, and
 * whether the reports go out under a custom name.
 */
public final class ReportSender {

    public final CrashReportContext reportContext;
    public final boolean hasCustomName;

    public ReportSender(CrashReportContext reportContext, boolean hasCustomName) {
        this.reportContext = reportContext;
        this.hasCustomName = hasCustomName;
    }
}
