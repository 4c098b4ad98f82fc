/*
 * Accepts a file when its name starts with the stored prefix, compared case-sensitively; the
 * directory is ignored, and an empty prefix accepts every name.
 */
package app.core;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFilenameFilter implements FilenameFilter {

    public final String prefix;

    @Override
    public final boolean accept(File dir, String name) {
        return name.startsWith(prefix);
    }

    public PrefixFilenameFilter(String prefix) {
        this.prefix = prefix;
    }
}
