/*
 * Stores crash sessions as UTF-8 text files in the directories that CrashReportDirs supplies. Each
 * event is encoded by SessionSerializer and written to its own file in the session's directory,
 * named from an instance-wide counter. The session's event files are then trimmed to a limit taken
 * from the session configuration. listSessionFiles gathers session files from three directories in
 * a fixed order.
 */
package app.core;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class CrashReportStore {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final int MAX_OPEN_SESSIONS = 15;
    public static final SessionSerializer sessionSerializer = new SessionSerializer();
    public final CrashReportDirs fileStore;
    public final TaskItem sessionStore;
    public final SessionIdHolder settingsStore;
    /**
     * Starts at zero for each store, and each event takes the next number, so file names within
     * one store's lifetime do not collide.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);
    public static final ElementComparator fileNameComparator = new ElementComparator(3);
    public static final SessionFileFilter fileFilter = new SessionFileFilter(2);

    public CrashReportStore(CrashReportDirs fileStore, TaskItem sessionStore, SessionIdHolder settingsStore) {
        this.fileStore = fileStore;
        this.sessionStore = sessionStore;
        this.settingsStore = settingsStore;
    }

    /**
     * Reads in 8 KB chunks until a read returns 0 or -1, then decodes the collected bytes as
     * UTF-8; the stream is closed even if a read throws.
     */
    public static String readFileToString(File file) throws IOException {
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read <= 0) {
                    return new String(byteArrayOutputStream.toByteArray(), UTF_8);
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
        }
    }

    /**
     * Replaces any existing content; the writer and its stream are closed by try-with-resources
     * even when write throws.
     */
    public static void writeStringToFile(File file, String str) throws IOException {
        try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), UTF_8)) {
            outputStreamWriter.write(str);
        }
    }

    /**
     * The result of each delete is ignored, so a file that cannot be removed stays and the loop
     * goes on.
     */
    public static void deleteFiles(List<File> list) {
        for (File file : list) {
            file.delete();
        }
    }

    public final void persistEvent(SessionEvent event, String sessionId, boolean isFatal) {
        persistEncoded(SessionSerializer.ENCODER.encode(event), sessionId, isFatal);
    }

    /** Writes a crash event (LogEvent2) to the session's event files as the session events are. */
    public final void persistEvent(CrashEvent event, String sessionId, boolean isFatal) {
        persistEncoded(SessionSerializer.ENCODER.encode(event), sessionId, isFatal);
    }

    /** Writes one encoded event to the session's event files and trims them to the limit. */
    public final void persistEncoded(String encodedEvent, String sessionId, boolean isFatal) {
        CrashReportDirs fileStore = this.fileStore;
        int maxCompleteSessionsCount = this.sessionStore.getConfig().limits.maxSessions;
        // getAndIncrement gives every call its own number, even when calls come from several
        // threads at once.
        int eventNumber = this.eventCounter.getAndIncrement();
        // The number is zero-padded to ten digits, so event 7 becomes 0000000007 and names of
        // equal length sort by number; fatal events get a trailing underscore.
        String name = ConversionUtils.concatThreeStrings("event", String.format(Locale.US, "%010d", Integer.valueOf(eventNumber)), isFatal ? "_" : "");
        try {
            // A failed write is only logged; the trimming below still runs.
            writeStringToFile(fileStore.getFile(sessionId, name), encodedEvent);
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }
        SessionFileFilter filter = new SessionFileFilter(3);
        File file = new File((File) fileStore.rootDir, sessionId);
        // Creates the session directory if it is missing so the listing below has a directory to
        // read.
        file.mkdirs();
        List<File> fileList = CrashReportDirs.safeArrayToList(file.listFiles(filter));
        Collections.sort(fileList, new ElementComparator(4));
        int count = fileList.size();
        // Drop the oldest events until the configured limit is reached
        for (File next : fileList) {
            // With a limit of 8 and 11 files, the first 3 in sorted order are deleted and the last
            // 8 remain.
            if (count <= maxCompleteSessionsCount) {
                break;
            }
            CrashReportDirs.deleteFile(next);
            count--;
        }
    }

    /**
     * Native and open session files are sorted together and come first; closed session files are
     * sorted on their own and appended after them, whatever their names.
     */
    public final ArrayList listSessionFiles() {
        ArrayList allSessionFiles = new ArrayList<>();
        CrashReportDirs fileStore = this.fileStore;
        allSessionFiles.addAll(CrashReportDirs.safeArrayToList(((File) fileStore.nativeSessionsDir).listFiles()));
        allSessionFiles.addAll(CrashReportDirs.safeArrayToList(((File) fileStore.openSessionsDir).listFiles()));
        Collections.sort(allSessionFiles, fileNameComparator);
        List<File> fileList = CrashReportDirs.safeArrayToList(((File) fileStore.closedSessionsDir).listFiles());
        Collections.sort(fileList, fileNameComparator);
        allSessionFiles.addAll(fileList);
        return allSessionFiles;
    }
}
