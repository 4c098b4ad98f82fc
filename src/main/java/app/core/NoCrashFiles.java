package app.core;

import java.io.File;

/** The files of a session that left no native crash: there are none. */
public final class NoCrashFiles implements CrashFileReport {

    @Override
    public File getMinidumpFile() {
        return null;
    }

    @Override
    public File getSessionFile() {
        return null;
    }

    @Override
    public File getAppFile() {
        return null;
    }

    @Override
    public File getDeviceFile() {
        return null;
    }

    @Override
    public File getOsFile() {
        return null;
    }

    @Override
    public File getMetadataFile() {
        return null;
    }

    @Override
    public SessionDetails getSessionDetails() {
        return null;
    }
}
