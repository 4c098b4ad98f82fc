package app.core;

import java.io.File;

/**
 * File-path helpers of the stores and the file browser: openSourceFromString makes a path from
 * its text; kind 16 is the file browser's directory check that accepts every directory.
 */
public final class IslamicCalendar implements FileFilter2 {
    public final int kind;

    public IslamicCalendar(int kind) {
        this.kind = kind;
    }

    /** The path text names, normalized (".", ".." and repeated separators resolved) when asked. */
    public static FilePath openSourceFromString(String text, boolean normalize) {
        Buffer3 buffer = new Buffer3();
        buffer.writeUtf8(text);
        return PathUtils.normalize(buffer, normalize);
    }

    @Override
    public final boolean accept(File pathname) {
        return true;
    }
}
