/*
 * Filters files by mode: any nonzero mode accepts every file that is not hidden, while mode 0
 * accepts only directories.
 */
package app.core;

import java.io.File;
import java.io.FileFilter;

public final class FileFilterByMode implements FileFilter {

    public final int mode;

    public FileFilterByMode(int i) {
        mode = i;
    }

    @Override
    public final boolean accept(File file) {
        int i = mode;
        if (i != 0) {
            return !file.isHidden();
        }
        return file.isDirectory();
    }
}
