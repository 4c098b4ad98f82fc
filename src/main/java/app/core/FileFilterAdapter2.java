package app.core;

import java.io.File;

public final class FileFilterAdapter2 implements FileFilter2 {
    public final TaskRunner9 filterSource;

    public FileFilterAdapter2(TaskRunner9 filterSource) {
        this.filterSource = filterSource;
    }

    /**
     * Accepts every path, including directories.
     */
    @Override
    public boolean accept(File pathname) {
        return true;
    }
}
