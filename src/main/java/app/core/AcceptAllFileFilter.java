/*
 * File filter whose accept ignores filterSource and returns true for any file.
 */
package app.core;

import java.io.File;

public final class AcceptAllFileFilter implements FileFilter2 {
    public final TaskRunner9 filterSource;

    public AcceptAllFileFilter(TaskRunner9 filterSource) {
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
