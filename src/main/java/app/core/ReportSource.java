package app.core;

/**
 * Read side of stored reports, also disposable through Disposable2.
 */
public interface ReportSource
        extends Disposable2 {
    boolean hasReports();

    void flush();

    String[] listReportNames();

    AndroidAudioDevice getReportFile(int index);

    ReportEntry createReport(AssetKey key);

    SoundHandle findReport(AssetKey key);

    /** Re-opens the output on the device the settings name (DateFormats.outputDevice). */
    void reload();
}
