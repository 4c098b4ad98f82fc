package app.core;

import java.io.File;

/**
 * Base of the file filters: each accept form falls back on the other, so a filter overrides
 * whichever suits it. toString gives the class name.
 */
public abstract class FileFilterAdapter implements FileAcceptFilter {

    @Override
    public boolean accept(File file) {
        return accept(file.getParentFile(), file.getName());
    }

    @Override
    public boolean accept(File dir, String name) {
        return accept(new File(dir, name));
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
