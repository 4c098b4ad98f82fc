package app.core;

import java.io.File;

/** The files a native crash left: the minidump and the records written beside it. */
public interface CrashFileReport {

    File getMinidumpFile();

    File getSessionFile();

    File getAppFile();

    File getDeviceFile();

    File getOsFile();

    File getMetadataFile();

    /** Why the process that left the minidump ended; null when there is no minidump. */
    SessionDetails getSessionDetails();
}
