package app.core;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Picks files in a crash session directory by name; kind selects which: 0 the App Quality
 * Sessions id files, 2 fatal event files (name ends in "_"), 3 every event file.
 */
public final class SessionFileFilter implements FilenameFilter {
    public final int kind;

    public SessionFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File dir, String name) {
        switch (this.kind) {
            case 0:
                return name.startsWith(SessionStorage.PREFIX);
            case 2:
                return name.startsWith("event") && name.endsWith("_");
            default:
                return name.startsWith("event");
        }
    }
}
