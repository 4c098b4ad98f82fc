package app.core;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the crash report upload service: nothing is sent; the crash traces offered stay on
 * the device, in the crash log queue (a QueueFile, crash.queue in the app's files).
 */
public class CrashReportSender {

    /** How many times cached reports were offered for sending. */
    public int offered;

    /** Sends nothing; the reports stay where they are. */
    public void sendCachedReports(Object appData, Object callback) {
        offered++;
    }

    /** A crash trace offered for upload: it is added to the crash log queue. */
    public synchronized void send(String trace) {
        offered++;
        try (QueueFile queue = new QueueFile(new File(AppState.dataManager.activity.getFilesDir(), "crash.queue"))) {
            queue.add(trace.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LoggerFactory.getLogger(CrashReportSender.class).error("Could not queue the crash report", e);
        }
    }
}
