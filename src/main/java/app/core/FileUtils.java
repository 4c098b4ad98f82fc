/*
 * Gathers files recursively. collectFiles walks a directory tree and appends to a shared list
 * every non-directory entry that the filter accepts.
 */
package app.core;

import java.io.File;
import java.io.FileFilter;
import java.math.BigInteger;
import java.util.LinkedList;

/** File utilities. */
public abstract class FileUtils {

    public static final int ZERO;

    static {
        ZERO = 0;
        BigInteger KB = BigInteger.valueOf(1024L);
        BigInteger MB = KB.multiply(KB);
        BigInteger GB = MB.multiply(KB);
        BigInteger TB = GB.multiply(KB);
        BigInteger PB = TB.multiply(KB);
        BigInteger EB = PB.multiply(KB);
        BigInteger ZB = BigInteger.valueOf(1024L).multiply(BigInteger.valueOf(1152921504606846976L));
        BigInteger YB = KB.multiply(ZB);
    }

    public static void collectFiles(LinkedList files, File directory, CompositeFileFilter filter) {
        // The filter is also applied to subdirectories, so a directory it rejects is never
        // descended into.
        File[] entries = directory.listFiles((FileFilter)filter);
        // listFiles returns null when the path is not a directory or cannot be read. That branch
        // is skipped and nothing is added.
        if (entries == null) {
            return;
        }
        int count = entries.length;
        for (int i = 0; i < count; i++) {
            File entry = entries[i];
            if (entry.isDirectory()) {
                // Recursion depth follows how deeply the directories are nested.
                collectFiles(files, entry, filter);
            } else {
                files.add(entry);
            }
        }
    }
}
