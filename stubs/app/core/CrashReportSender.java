package app.core;

/** Stand-in for the crash report upload service: cached reports stay on the device and nothing is sent. */
public class CrashReportSender {

    /** How many times cached reports were offered for sending. */
    public int offered;

    /** Sends nothing; the reports stay where they are. */
    public void sendCachedReports(Object appData, Object callback) {
        offered++;
    }

    /** A crash trace offered for upload; nothing is sent, it is only counted as offered. */
    public void send(String trace) {
        offered++;
    }
}
