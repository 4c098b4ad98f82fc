package app.core;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The crash reporter's files folder: Fq0 is its root directory, where markers and reports are kept. */
public final class H8 {

    public final File Fq0;

    public H8(File root) {
        this.Fq0 = root;
    }

    /** The items of a file listing as a list; a failed listing (null) gives an empty list. */
    public static List O71(Object[] items) {
        return items == null ? Collections.emptyList() : Arrays.asList(items);
    }
}
